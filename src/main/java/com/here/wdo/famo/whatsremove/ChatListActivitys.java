package com.here.wdo.famo.whatsremove;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.here.wdo.famo.R;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ChatListActivitys extends AppCompatActivity implements View.OnClickListener {
    //Toolbar
    Toolbar toolbar;
    Context context;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Dialog progressDialog;

    MessageAdapter messageAdapter;
    ArrayList<MessageItem> messages;

    RecyclerView messageList;
    RelativeLayout emptyMessageLayout;

    FloatingActionButton screenshotButton;

    String chatTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        context=this;
        dbHelper=new DatabaseHelper(context);
        if (getIntent().hasExtra(AppConstants.titleColumn))
            chatTitle=getIntent().getExtras().getString(AppConstants.titleColumn,"");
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
        getMenuInflater().inflate(R.menu.chat_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        AlertDialog.Builder confirmAlertBuilder;
        switch (item.getItemId()) {
            case R.id.menu_clear_chat:
                confirmAlertBuilder = new AlertDialog.Builder(context);
                confirmAlertBuilder.setTitle("Are you sure you want to clear this chat ?");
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
        toolbar.setTitle(chatTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }

    private void setupViews() {
        database = dbHelper.getReadableDatabase();
        progressDialog=AppUtils.createProgressDialog(context);
        messages=new ArrayList<>();

        emptyMessageLayout=(RelativeLayout)findViewById(R.id.constraint_errormessage);

        messageList = (RecyclerView) findViewById(R.id.rv_messagelist);
        messageAdapter = new MessageAdapter(ChatListActivitys.this, messages);
        screenshotButton=(FloatingActionButton)findViewById(R.id.floating_btn_screenshort);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatListActivitys.this);
        linearLayoutManager.setReverseLayout(true);
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setItemAnimator(new DefaultItemAnimator());
        messageList.setAdapter(messageAdapter);

        screenshotButton.setOnClickListener(this);

        new LoadChatsTask().execute();
    }



    private class LoadChatsTask extends AsyncTask<String, Void, String> {

        boolean hasNoData=false;
        ArrayList<MessageItem> loaded=new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return loadChats(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected String loadChats(String... param) {
            String retData = "";
            Cursor cur = null;
            try {
                String selectQuery = "SELECT  * From " + AppConstants.deleteHistoryTable+" where "+AppConstants.titleColumn+" = ? ORDER BY "+AppConstants.createdAtColumn+" DESC";
                AppUtils.log("chat list query", selectQuery);
                cur = database.rawQuery(selectQuery, new String[]{URLEncoder.encode(chatTitle,"utf-8")});
                AppUtils.log("query list size cur", "" + cur.getCount());
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    do {
                        MessageItem messageItem = new MessageItem();

                        String title = URLDecoder.decode(cur.getString(cur.getColumnIndex(AppConstants.titleColumn)),"utf-8");
                        String chat = cur.getString(cur.getColumnIndex(AppConstants.messageColumn));
                        String datetime=cur.getString(cur.getColumnIndex(AppConstants.createdAtColumn));

                        messageItem.setTitle(title);
                        messageItem.setMessage(chat);
                        messageItem.setTime(AppConstants.timeFormat.format(AppConstants.dateTimeFormat.parse(datetime)));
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
            messages.addAll(loaded);
            if (messages.size()<=0){

                messageList.setVisibility(View.GONE);
                emptyMessageLayout.setVisibility(View.VISIBLE);
            }
            if (ret.equals("")){

                messageAdapter.notifyDataSetChanged();
            }
            else
                AppUtils.showMessage(context, getResources().getString(R.string.data_base_error_message));
            progressDialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.floating_btn_screenshort:
                ActivityCompat.requestPermissions(ChatListActivitys.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED  ) {
                    AppUtils.takeScreenshot(context);
                } else {

                    Toast.makeText(context, "Permission denied ", Toast.LENGTH_SHORT).show();

                }
                break;

        }
    }
    private class DeleteChatTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return deleteChat(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected String deleteChat(String... param) {
            String retData = "";
            try {
                String deleteConditionQuery= "DELETE FROM "+AppConstants.deleteHistoryTable+" WHERE "+AppConstants.titleColumn+" = ? ";
                AppUtils.log("chat delete query", deleteConditionQuery);
                database.execSQL(deleteConditionQuery, new Object[]{URLEncoder.encode(chatTitle,"utf-8")});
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
            new DeleteChatTask().execute();
            dialog.dismiss();

        }
    }
}
