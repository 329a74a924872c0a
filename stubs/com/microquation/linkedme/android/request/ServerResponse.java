// Stand-in for the LinkedME deep-link SDK (request.ServerResponse): an answer of the deep-link service.
package com.microquation.linkedme.android.request;

public class ServerResponse {
}
