// Stand-in for TakePhoto (com.jph.takephoto.model): a taken image.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
