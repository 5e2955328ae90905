/*
 * Collects a destination email address, remembers it in private preferences, then builds an
 * in-memory ZIP and posts it to the SendGrid mail-send API on a background task. The ZIP holds the
 * bundled web assets plus the HTML passed in the launching intent, and goes as the mail's
 * attachment. onCreate wires the send button, and a valid address starts PackTask. The sending
 * dialog is kept in processAlert so onPostExecute can dismiss it and show a success or failure
 * message. The click handler sets assetManager and toAddress before executing PackTask, because
 * the worker thread reads both fields.
 */
package com.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.AndroidUtils;
import com.alravel.R;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.validator.routines.EmailValidator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class EmailActivity extends Activity {

    /**
     * Written by the send handler just before PackTask starts and read by PackTask on its worker
     * thread.
     */
    private String toAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored address pre-fills the field, so a returning user need not type it again.
        final SharedPreferences settings = getSharedPreferences("user_mail", MODE_PRIVATE);
        // Runs before super.onCreate and before the layout is inflated, as in the other activities
        // of this package.
        AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        // The empty default leaves the field blank on first use.
        String email = settings.getString("user_email", "");
        final EditText emailEditText = (EditText) findViewById(R.id.em_edit);
        emailEditText.setText(email);
        Button sendButton = (Button) findViewById(R.id.send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmailValidator emailValidator = EmailValidator.getInstance();
                // Invalid input only shows a dialog whose OK button just closes it; nothing is
                // saved or sent.
                if (!emailValidator.isValid(emailEditText.getText().toString())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            EmailActivity.this).create();
                    alertDialog.setMessage(getString(R.string.em_invalid));
                    alertDialog.setIcon(R.drawable.ic_launcher);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else {
                    // The address is persisted only after it validates, so an invalid entry never
                    // replaces the stored one.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("user_email", emailEditText.getText().toString());
                    editor.commit();

                    // The extras must hold htmlData; ResultActivity's email item puts it there
                    // before starting this activity.
                    Bundle extras = EmailActivity.this.getIntent().getExtras();
                    // Kept in a field so PackTask.doInBackground can read assets off the UI
                    // thread.
                    assetManager = EmailActivity.this.getAssets();

                    final String html = extras.getString("htmlData");
                    toAddress = emailEditText.getText().toString();
                    // execute runs doInBackground on a worker thread; the task handle is kept so
                    // the dialog's cancel button can stop it.
                    final AsyncTask t = new PackTask().execute(html);
                    processAlert = new AlertDialog.Builder(
                            EmailActivity.this).create();
                    processAlert.setMessage(getString(R.string.pack_send));
                    processAlert.setIcon(R.drawable.ic_launcher);
                    // cancel(true) asks for the worker to be interrupted; a cancelled AsyncTask
                    // gets onCancelled instead of onPostExecute, so no result dialog follows.
                    processAlert.setButton(getString(R.string.cans_ans), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            t.cancel(true);
                        }
                    });
                    processAlert.show();
                }
            }
        });
    }

    /**
     * Shown by the send handler and dismissed by PackTask.onPostExecute.
     */
    private AlertDialog processAlert;

    private AssetManager assetManager;

    /**
     * Inner, non-static class, so it reads toAddress, assetManager and processAlert of the
     * enclosing activity.
     */
    class PackTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            // The archive is built wholly in memory; its bytes become the attachment below.
            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            ZipOutputStream zos = new ZipOutputStream(fos);
            try {
                // Asset folders go in this order through AndroidUtils.addFilesToZip, with the
                // empty path passed for the top level of the assets.
                AndroidUtils.addFilesToZip("css", assetManager, zos);
                AndroidUtils.addFilesToZip("js/libs", assetManager, zos);
                AndroidUtils.addFilesToZip("js", assetManager, zos);
                AndroidUtils.addFilesToZip("", assetManager, zos);

                // The generated page is stored as problem/index.html, written as UTF-8.
                ZipEntry zipEntry = new ZipEntry("problem/index.html");
                zos.putNextEntry(zipEntry);
                IOUtils.write(strings[0], zos, "UTF-8");
                zos.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the ZipOutputStream finishes the archive, so fos.toByteArray is read
                // only after this finally block.
                IOUtils.closeQuietly(zos);
            }

            HttpPost post = new HttpPost("https://sendgrid.com/api/mail.send.json");
            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            // Each text part is one form field of the mail-send request; the ZIP goes as the
            // binary part files[attachment.zip].
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entityBuilder.addTextBody("to", toAddress);
            entityBuilder.addTextBody("toname", "OR Commented user");
            entityBuilder.addTextBody("subject", "Problem solution");
            entityBuilder.addTextBody("text", "The solution is in the attached archive");
            entityBuilder.addTextBody("from", "sender@mail.example");
            entityBuilder.addTextBody("api_user", "YOUR_SENDGRID_USER");
            entityBuilder.addTextBody("api_key", "YOUR_SENDGRID_API_KEY");
            entityBuilder.addBinaryBody("files[attachment.zip]", fos.toByteArray());
            HttpEntity entity = entityBuilder.build();
            post.setEntity(entity);
            HttpClient client = AndroidUtils.createHttpClient();
            boolean res = false;
            try {
                HttpResponse response = client.execute(post);
                // Success is read from the status line text: "HTTP/1.1 200 OK" gives true, while
                // any other status or an IOException leaves false.
                res = response.getStatusLine().toString().contains("200 OK");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            // Runs on the UI thread; the sending dialog is closed before the result dialog
            // appears.
            processAlert.dismiss();
            AlertDialog alertDialog = new AlertDialog.Builder(EmailActivity.this).create();
            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.setButton(getString(R.string.ok_ans), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // s cannot be null here, since doInBackground returns the primitive res boxed.
            if (s) {
                alertDialog.setMessage(getString(R.string.em_sent));
            } else {
                alertDialog.setMessage(getString(R.string.smth_wrong));
            }
            alertDialog.show();
        }
    }
}
