/*
 * Keeps search history as a SearchRecord in memory and persists it as JSON with Gson in a file in
 * the app's private appcache directory. The in-memory record is null until a read succeeds or
 * addRecord creates one. getRecords, clearRecords and removeRecord try a read first when it is
 * null. save writes it back only when it is set.
 */
package com.car.plugin.main.question.search.record;

import android.content.Context;
import android.support.annotation.NonNull;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.SearchRecord;
import com.car.plugin.data.bean.SearchRecord.RecordBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecordStore {
    private Gson gson = new Gson();
    /**
     * Null means nothing is held: the file is missing or unreadable, or it has not been read yet.
     */
    private SearchRecord record;

    public RecordStore() {
    }

    public void load() {
        this.readFromFile();
    }

    public List<RecordBean> getRecords() {
        if(this.record == null) {
            this.readFromFile();
        }

        return this.record == null?null:this.record.getRecord();
    }

    public List<RecordBean> addRecord(@NonNull RecordBean bean) {
        List<RecordBean> records = null;
        // Without a loaded record, a new one is started from just this bean. The file is not read
        // first on this path.
        if(this.record == null) {
            records = new ArrayList<>();
            this.record = new SearchRecord();
            this.insertAtTop(records, bean);
            this.record.setRecord(records);
        } else {
            records = this.record.getRecord();
            // If the record exists but holds no list, the bean is not stored and null is returned.
            if(records != null) {
                this.insertAtTop(records, bean);
            }
        }

        return records;
    }

    // Moves an existing record with the same title to the top, or adds the new one there
    private void insertAtTop(List<RecordBean> records, RecordBean bean) {
        // For example, titles [a, b, c] plus b give [b, a, c], and plus d give [d, a, b, c].
        Iterator<RecordBean> iterator = records.iterator();

        while(iterator.hasNext()) {
            RecordBean record = iterator.next();
            if(record.getTitle().equals(bean.getTitle())) {
                records.remove(record);
                // Stopping right after the removal is required, because advancing the iterator
                // over a list changed by remove would throw ConcurrentModificationException. It
                // also means only the first match is removed.
                break;
            }
        }

        records.add(0, bean);
    }

    public void save() {
        this.writeToFile();
    }

    public void clearRecords() {
        if(this.record == null) {
            this.readFromFile();
        }

        if(this.record != null) {
            this.record.clearRecord();
        }

    }

    public void removeRecord(int position) {
        if(this.record == null) {
            this.readFromFile();
        }

        if(this.record != null) {
            this.record.removeRecord(position);
        }

    }

    private void readFromFile() {
        BufferedReader fileReader = null;
        SearchRecord result;
        try {
            // A missing file or bad JSON lands in the catch and leaves the result null.
            fileReader = new BufferedReader(new FileReader(getFilePath()));
            result = gson.fromJson(fileReader, SearchRecord.class);
        } catch(Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            closeQuietly(fileReader);
        }
        // load always rereads, so a failed read there drops whatever record was held before.
        this.record = result;
    }

    private void writeToFile() {
        if(this.record != null) {
            String json = this.gson.toJson(this.record);
            BufferedWriter writer = null;
            try {
                // FileWriter replaces the file's contents, so the whole history is rewritten on
                // each save. Write errors are printed and dropped.
                writer = new BufferedWriter(new FileWriter(getFilePath()));
                writer.write(json);
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(writer);
            }
        }

    }

    private static String getFilePath() {
        // getDir creates the appcache folder if needed, and the file is record.data inside it.
        return MainPluginApp.getAppContext().getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath() + "/" + "record" + ".data";
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            // Null-safe, and a failing close is only printed, so the finally blocks that call it
            // never throw from here.
            if(closeable != null) {
                closeable.close();
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

    }
}
