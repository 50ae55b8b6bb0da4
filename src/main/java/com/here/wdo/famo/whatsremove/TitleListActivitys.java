package com.here.wdo.famo.whatsremove;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.here.wdo.famo.R;

import java.net.URLDecoder;
import java.util.ArrayList;

public class TitleListActivitys extends AppCompatActivity {
    //Toolbar
    Toolbar toolbar;
    Context context;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Dialog progressDialog;

    TitleListAdapter titleAdapter;
    ArrayList<MessageItem> titles;

    RecyclerView titleList;
    RelativeLayout emptyMessageLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_list);
        context=this;
        dbHelper=new DatabaseHelper(context);
        setupToolbar();
        setupViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.title_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retVal = true;
        AlertDialog.Builder confirmAlertBuilder;
        switch (item.getItemId()) {
            case R.id.menu_clear_all_chat:
                confirmAlertBuilder = new AlertDialog.Builder(context);
                confirmAlertBuilder.setTitle("Are you sure you want to clear all chat ?");
                confirmAlertBuilder.setCancelable(false);
                confirmAlertBuilder.setPositiveButton("Yes", new ConfirmClickListener());
                confirmAlertBuilder.setNegativeButton("No", new CancelClickListener());
                confirmAlertBuilder.show();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }

    private void setupViews() {
        database = dbHelper.getReadableDatabase();
        progressDialog=AppUtils.createProgressDialog(context);
        titles=new ArrayList<>();

        emptyMessageLayout=(RelativeLayout)findViewById(R.id.constraint_errormessage);

        titleList = (RecyclerView) findViewById(R.id.rv_titlelist);
        titleAdapter = new TitleListAdapter(TitleListActivitys.this, titles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TitleListActivitys.this);

        titleList.setLayoutManager(linearLayoutManager);
        titleList.setItemAnimator(new DefaultItemAnimator());
        titleList.setAdapter(titleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        titles.clear();
        titleAdapter.notifyDataSetChanged();
        new LoadTitlesTask().execute();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private class LoadTitlesTask extends AsyncTask<String, Void, String> {

        boolean hasNoData=false;
        ArrayList<MessageItem> loaded=new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return loadTitles(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected String loadTitles(String... param) {
            String retData = "";
            Cursor cur = null;
            try {
                String selectQuery = "SELECT  DISTINCT "+
                        " max("+AppConstants.idColumn+") as"+AppConstants.idColumn+","+
                        AppConstants.titleColumn+","+
                        AppConstants.messageColumn+","+
                        AppConstants.createdAtColumn+
                        " From " + AppConstants.deleteHistoryTable+" GROUP BY "+AppConstants.titleColumn+" ORDER BY "+AppConstants.createdAtColumn+" DESC";
                AppUtils.log("title list query", selectQuery);



                cur = database.rawQuery(selectQuery, null);

                AppUtils.log("query list size cur", "" + cur.getCount());
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    do {
                        MessageItem messageItem = new MessageItem();

                        Log.e("titile",cur.getString(cur.getColumnIndex(AppConstants.titleColumn)));
                        Log.e("message",cur.getString(cur.getColumnIndex(AppConstants.messageColumn)));
                        Log.e("datetime",cur.getString(cur.getColumnIndex(AppConstants.createdAtColumn)));


                        String title = URLDecoder.decode(cur.getString(cur.getColumnIndex(AppConstants.titleColumn)),"utf-8");
                        String chat = cur.getString(cur.getColumnIndex(AppConstants.messageColumn));
                        String datetime=cur.getString(cur.getColumnIndex(AppConstants.createdAtColumn));

                        messageItem.setTitle(title);
                        messageItem.setMessage(chat);
                        messageItem.setTime(AppConstants.dateTimeFormat.format(AppConstants.dateTimeFormat.parse(datetime)));
                        loaded.add(messageItem);
                    }
                    while (cur.moveToNext());
                }
                else
                    hasNoData=true;
            } catch (Exception ex) {
                retData = TextUtils.isEmpty(ex.getMessage()) ? "No Data" : ex.getMessage();
            } finally {
                if (cur != null)
                    cur.close();
            }
            return retData;
        }

        protected void showResult(String ret) {
            super.onPostExecute(ret);
            titles.addAll(loaded);
            if (titles.size()<=0){

                titleList.setVisibility(View.GONE);
                emptyMessageLayout.setVisibility(View.VISIBLE);
            }
            else {
                titleList.setVisibility(View.VISIBLE);
                emptyMessageLayout.setVisibility(View.GONE);
            }
            if (ret.equals("")){

                titleAdapter.notifyDataSetChanged();
            }
            else
                AppUtils.showMessage(context, ret);
            progressDialog.dismiss();
        }

    }

    private class DeleteAllChatsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return deleteAllChats(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected String deleteAllChats(String... param) {
            String retData = "";
            try {
                String deleteConditionQuery= "DELETE FROM "+AppConstants.deleteHistoryTable;
                AppUtils.log("chat delete query", deleteConditionQuery);
                database.execSQL(deleteConditionQuery);
            }
            catch (Exception ex){
                retData = TextUtils.isEmpty(ex.getMessage()) ? "No Data" : ex.getMessage();
            }
            return retData;
        }

        protected void showResult(String ret) {
            super.onPostExecute(ret);
            if (ret.equals("")){
                onBackPressed();
            }
            else
                AppUtils.showMessage(context, getResources().getString(R.string.data_base_error_message));
            progressDialog.dismiss();
        }

    }

    class CancelClickListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();

        }
    }

    class ConfirmClickListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int id) {
            new DeleteAllChatsTask().execute();
            dialog.dismiss();

        }
    }
}
