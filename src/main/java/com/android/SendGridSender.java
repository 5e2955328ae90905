/*
 * Formats an ACRA crash report as a plain-text mail body and posts it as a URL-encoded form to
 * SendGrid's mail-send web endpoint. The body holds the Android version, the device model and the
 * stack trace, and the subject carries the app version code. Exceptions raised inside the try
 * block are printed and not rethrown, so a failed post does not reach the caller. The body is
 * printed to standard output whether or not the post succeeded.
 */
package com.android;

import java.util.ArrayList;
import java.util.List;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class SendGridSender implements ReportSender {

    @Override
    public void send(CrashReportData errorContent) throws ReportSenderException {
    	String messageText = "Android: " + errorContent.getProperty(ReportField.ANDROID_VERSION) 
    	+ "\n" + "Device: " + errorContent.getProperty(ReportField.PHONE_MODEL) 
    	+ "\n" + "============ STACK TRACE ============="
    	+"\n"+ errorContent.getProperty(ReportField.STACK_TRACE);
    	messageText += "\n";
    	HttpClient httpclient = AndroidUtils.createHttpClient();
        HttpPost httppost = new HttpPost("https://sendgrid.com/api/mail.send.json");
        try {
                // The initial capacity of 2 is only a starting size; the list grows to hold all
                // seven form fields.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
                pairs.add(new BasicNameValuePair("to", "crash-reports@mailbox.example"));
                pairs.add(new BasicNameValuePair("toname", "Report Receiver"));
                pairs.add(new BasicNameValuePair("subject", "Crash report "
                		+errorContent.getProperty(ReportField.APP_VERSION_CODE)));
                pairs.add(new BasicNameValuePair("text", messageText));
                pairs.add(new BasicNameValuePair("from", "notify@reports.example"));
                // SendGrid authenticates this form post from the api_user and api_key fields sent
                // with the other fields.
                pairs.add(new BasicNameValuePair("api_user", "YOUR_SENDGRID_USER"));
                pairs.add(new BasicNameValuePair("api_key", "YOUR_SENDGRID_API_KEY"));
                // The form is encoded as application/x-www-form-urlencoded; an encoding failure
                // here lands in the catch below.
                httppost.setEntity(new UrlEncodedFormEntity(pairs));
                httpclient.execute(httppost);
        }
        catch (Exception e) {
                e.printStackTrace();
        }
    	
    	System.out.println(messageText);
    }

}
