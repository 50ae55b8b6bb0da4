package com.here.wdo.famo.whatsremove;

import java.text.SimpleDateFormat;

public class AppConstants {



    public static SimpleDateFormat dateTimeFormat=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public static String dateTimePattern="dd/MM/yyyy HH:mm:ss";

    public static String databaseName="messageappdb";
    public static int databaseVersion = 1;
    public static SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm");
    public static String timePattern="HH:mm";
    public static String keepMessagesKey="isskeep";
    public static boolean deleteAllDoneFlag=false;
    public static String removeAdsKey="checkdltmessage_remove_ads";


    public static String createdAtColumn="created_at";
    public static String historyTable="notification_history";
    public static String deleteHistoryTable="notification_delete_history";
    public static String idColumn="notification_id";
    public static String messageColumn="notification_message";
    public static String titleColumn="notification_title";

    public static String firstTimeKey="isfirsttime";

    public static String  encodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
