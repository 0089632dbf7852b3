/*
 * Base for the rent screens: onCreate sets the layout from layoutId(), binds views with
 * ButterKnife, then runs initData() and initView() in that order, so subclasses can use bound
 * views in both. It also routes NFC tag intents to whichever of these activities is in front,
 * turning dispatch on in onResume and off in onPause. It offers two one-button tip dialogs built
 * from the dialog_tip layout. The isDestroy flag, set in onDestroy, stops either dialog from being
 * shown once the activity is gone.
 */
package cn.com.ralvivan.rent.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.nfc_recharge.cardoperation.CardManager;

/**
 * 租车业务的基类
 */

public abstract class RentBaseActivity extends AppCompatActivity {
    /**
     * Created lazily by showResult and reused on every later call; each call inflates a fresh
     * content view into it.
     */
    public AlertDialog dialog;
    /**
     * Reused the same way as dialog, but owned by showResultAndDosomething and never dismissed by
     * this class.
     */
    public AlertDialog dialog_do;
    private NfcAdapter nfcAdapter;//nfcAdapter to read the message
    private PendingIntent pendingIntent;
    private boolean isDestroy;

    protected abstract void initView();


    protected abstract void initData();

    public abstract int layoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initData();
        initView();


        // Null when the device has no NFC hardware, which is why onResume and onPause check it
        // before use.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Relaunches this same concrete class with SINGLE_TOP, so a scanned tag reaches the
        // running instance through onNewIntent rather than stacking a new copy.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Foreground dispatch may only be on while the activity is resumed, so it is paired
            // with the disable call in onPause.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, CardManager.FILTERS, CardManager.TECHLISTS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }


    public void showResult(String result) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            dialog = builder.create();
        }

        // Skips show() once onDestroy has run, so no window is opened on a destroyed activity.
        if (!isDestroy) {

            dialog.show();

        }


        // The window content is replaced after show(), so the inflated dialog_tip layout is what
        // appears rather than the builder's empty layout.
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);

        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
    }

    /**
     * The dialog is built from the given activity only on the first call; later calls reuse it
     * even if a different activity is passed.
     */
    protected void showResultAndDosomething(Activity activity, String result, final DioLogListener listener) {

        if (dialog_do == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            dialog_do = builder.create();
        }

        if (!isDestroy) {

            dialog_do.show();

        }
        // Back and outside taps cannot close it; only the listener decides what happens, and it
        // receives the dialog so it can dismiss it itself.
        dialog_do.setCancelable(false);

        Window window = dialog_do.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);

        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doSomething(dialog_do);

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Read by showResult and showResultAndDosomething before showing their dialogs.
        isDestroy = true;
    }
}
