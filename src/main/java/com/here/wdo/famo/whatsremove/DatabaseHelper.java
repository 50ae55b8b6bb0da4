package com.here.wdo.famo.whatsremove;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context) {
        super(context, AppConstants.databaseName, null, AppConstants.databaseVersion);
        Log.e("in constructor","in constructor");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //Init db
        db.execSQL(" CREATE TABLE " + AppConstants.historyTable + "( "+AppConstants.idColumn+" INTEGER PRIMARY KEY," +
                        AppConstants.titleColumn+" VARCHAR," +
                        AppConstants.messageColumn+" VARCHAR,"+
                        AppConstants.createdAtColumn +" DATETIME )"
        );
        db.execSQL(" CREATE TABLE " + AppConstants.deleteHistoryTable + "( "+AppConstants.idColumn+" INTEGER PRIMARY KEY," +
                        AppConstants.titleColumn+" VARCHAR," +
                        AppConstants.messageColumn+" VARCHAR,"+
                        AppConstants.createdAtColumn +" DATETIME )"
        );


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
