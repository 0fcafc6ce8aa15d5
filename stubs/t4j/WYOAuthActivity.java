/*
 * Stand-in for the Weibo sign-in screen (a sign-in service that cannot be had here): it shows the
 * authorisation address it is given as the extra "URL", and asks the user to allow the app.
 * "Allow" authorises the request token with the TBlog stand-in and returns result 56; "Deny" or
 * Back returns RESULT_CANCELED.
 */
package t4j;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WYOAuthActivity extends Activity {
    public static final int AUTHORISED = 56;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("URL");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView address = new TextView(this);
        address.setText(url);
        Button allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> {
            String token = url == null ? null : Uri.parse(url).getQueryParameter("oauth_token");
            if (token != null) TBlog.authorise(token);
            setResult(AUTHORISED);
            finish();
        });
        Button deny = new Button(this);
        deny.setText("Deny");
        deny.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(address);
        layout.addView(allow);
        layout.addView(deny);
        setContentView(layout);
    }
}
