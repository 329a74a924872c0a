/*
 * Storage contract for H5ResourceModel records looked up by model name.
 */
package com.fendarel.web;

import java.util.List;

public interface H5ModelSaver {
    List<H5ResourceModel> getAllModel();

    H5ResourceModel get(String name);

    void update(H5ResourceModel model);
}
