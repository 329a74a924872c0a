package com.fendarel.web;

/**
 * Command sent by a page through native.sendMessage(json).
 */
public class H5Cmd {
    public String action;
    public String data;
    public String callback;
}
