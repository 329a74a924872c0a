// Stand-in for TakePhoto (com.jph.takephoto.model): crop options (the app passes none).
package com.jph.takephoto.model;

public class CropOptions {
}
