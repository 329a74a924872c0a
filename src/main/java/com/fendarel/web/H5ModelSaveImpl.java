/*
 * H5ModelSaver backed by an xUtils DbManager plus an in-memory map from model name to record,
 * which the constructor fills once from the table. Reads try the map first and fall back to
 * findById. Writes update the map and then the database.
 */
package com.fendarel.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class H5ModelSaveImpl implements H5ModelSaver {

    private DbManager dbManager;
    /**
     * The map holds the same objects that get returns, so changes made to a returned model are
     * seen by other readers even before update is called.
     */
    private HashMap<String, H5ResourceModel> modelMap = new HashMap<>();

    public H5ModelSaveImpl(DbManager dbManager){
        this.dbManager = dbManager;
        init(dbManager);
    }

    private void init(DbManager dbManager){
        try {
            List<H5ResourceModel> list = dbManager.findAll(H5ResourceModel.class);
            // An empty table or a DbException leaves the map empty; records are then read one at a
            // time through get.
            if (list == null || list.isEmpty()){
                return;
            }
            modelMap.clear();
            for (H5ResourceModel model : list){
                modelMap.put(model.getModelName(), model);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<H5ResourceModel> getAllModel() {
        return new ArrayList<>(modelMap.values());
    }

    @Override
    public H5ResourceModel get(String name) {
        H5ResourceModel model = null;
        if (modelMap.containsKey(name)){
            model = modelMap.get(name);
        } else {
            try {
                // A database hit is not added to the map, so each lookup of that name queries
                // again.
                model = dbManager.findById(H5ResourceModel.class, name);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    @Override
    public void update(H5ResourceModel model) {
        // A null model is ignored.
        if (model == null){
            return;
        }
        // The map entry is written first, so it holds the model even if saveOrUpdate throws.
        modelMap.put(model.getModelName(), model);
        try {
            dbManager.saveOrUpdate(model);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
