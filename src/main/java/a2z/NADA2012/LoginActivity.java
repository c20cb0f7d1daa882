/*
 * Each Login tap reads the three fields into a fresh LoginController and runs it; the signup
 * button opens NewProfileActivity instead.
 */
package a2z.NADA2012;

import a2z.NADA2012.Controllers.LoginController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Login by badge ID or e-code, or by email and password. A filled e-code field wins; the
 * controller tells the two ways apart by ecode == null.
 */
public class LoginActivity extends Activity {

	////////////// onCreate ///////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Login");
		setContentView(R.layout.login);

		Button login = ((Button) findViewById(R.id.login_login));
		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String ecode = ((TextView) findViewById(R.id.login_ecode)).getText().toString();

				// A new task per tap, since an AsyncTask instance can be executed only once.
				LoginController task = new LoginController();
				// The controller gets this activity as its context, set before execute so the task
				// has it when it runs.
				task.context = LoginActivity.this;
				task.ecode = ecode.length() > 0 ? ecode : null;
				// Email and password are always read and passed, even when an e-code is given.
				task.email = ((TextView) findViewById(R.id.login_email)).getText().toString();
				task.password = ((TextView) findViewById(R.id.login_password)).getText().toString();
				task.execute();
			}
		});

		Button signup = ((Button) findViewById(R.id.login_signup));
		signup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(getBaseContext(), NewProfileActivity.class);
				startActivity(myIntent);
			}
		});
	}

}
