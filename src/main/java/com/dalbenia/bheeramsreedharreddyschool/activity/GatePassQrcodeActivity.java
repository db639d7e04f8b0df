/*
 * Shows a gate pass id both as text and as a QR code image. init reads the "gate_pass_id" and
 * optional "name" extras, puts the id in a text view and starts GenerateQrCodeResult. That task
 * hides the image and shows a spinner, encodes the id into a bitmap on a background thread, then
 * hides the spinner and shows the image again. The task reads the gatePassId field, so init must
 * set it before calling execute.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;

public class GatePassQrcodeActivity extends AppCompatActivity {
    ImageView qrCodeIv;
    TextView gatePassTv;
    String gatePassId;
    Intent intent;
    ProgressBar mProgressBar;
    /**
     * Requested side length in pixels of the QR matrix; it is also the row stride when the pixels
     * are copied into the bitmap.
     */
    public final static int QRcodeWidth = 600;
    private Bitmap bitmap;
    String nameStr = "Sample Student";
    TransparentProgressDialog mProgressbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_pass_qrcode);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Pre Approved Gate Pass");

        init();
    }

    private void init() {
        mProgressbar = new TransparentProgressDialog(this, R.drawable.spinner_loading_imag);
        qrCodeIv = findViewById(R.id.qr_code_iv);
        mProgressBar=findViewById(R.id.progress_bar);
        intent = getIntent();
        gatePassId = intent.getStringExtra("gate_pass_id");
        if (intent.hasExtra("name")){
            nameStr=intent.getStringExtra("name");

        }

        gatePassTv= findViewById(R.id.gate_pass_tv);
        // String concatenation turns a missing extra into the text "null" instead of throwing.
        gatePassTv.setText("" + gatePassId);

        new GenerateQrCodeResult().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //When home is clicked
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps its own bitmap field, which shadows the activity's field of the same name;
     * doInBackground writes it and onPostExecute reads it once the background work is done.
     */
    public class GenerateQrCodeResult extends AsyncTask<String, String, String> {
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            qrCodeIv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

        }
        @Override
        protected String doInBackground(String... params) {

            // Any exception from encoding is only logged, so bitmap stays null and onPostExecute
            // skips setting it.
            try {
                bitmap = TextToImageEncode(gatePassId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            mProgressBar.setVisibility(View.GONE);
            if (bitmap != null){
                qrCodeIv.setImageBitmap(bitmap);
            }
            // The image view is shown even when encoding failed, and then keeps whatever it
            // displayed before.
            qrCodeIv.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Encodes Value as a QR code of QRcodeWidth by QRcodeWidth and paints each module with one of
     * the two QR colour resources. Returns null after posting a toast when ZXing throws
     * IllegalArgumentException; a WriterException goes to the caller, where doInBackground's catch
     * handles it.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    QRcodeWidth, QRcodeWidth, null
            );

        } catch (final IllegalArgumentException Illegalargumentexception) {
            Illegalargumentexception.printStackTrace();
            // This runs in the task's background thread, and a toast is shown from the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), Illegalargumentexception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();

        // Pixels are stored row by row: in a 600-wide matrix, module (5, 2) lands at index 2 * 600
        // + 5 = 1205.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.QRCodeBlackColor) : getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, QRcodeWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
