/*
 * Shows a signup form and, when submit is pressed, reads the first name, last name, email,
 * password and confirmation fields. If the two password fields differ, an alert is shown and
 * nothing is sent. Otherwise the values are copied into a new NewProfileController and its
 * execute() is called. The fields are read at click time, so the text present at that moment is
 * what gets sent.
 */
package a2z.NADA2012;

import a2z.NADA2012.Controllers.NewProfileController;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NewProfileActivity extends Activity {

	////////////// onCreate ///////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setTitle("Signup");
		setContentView(R.layout.new_profile);
		
		// Bind Button to onClick create
        Button signup = ((Button) findViewById(R.id.profile_submit));
        signup.setOnClickListener(new View.OnClickListener() {
 
                    public void onClick(View v) {
                    	// Get fields from signup form 
                    	TextView firstName = (TextView) findViewById(R.id.profile_first_name);
                    	TextView lastName = (TextView) findViewById(R.id.profile_last_name);
                    	TextView email = (TextView) findViewById(R.id.profile_email);
                    	TextView password = (TextView) findViewById(R.id.profile_password);
                    	TextView confirmPassword = (TextView) findViewById(R.id.profile_confirm_password);
                    	
                    	// A password that the confirmation does not repeat is not sent
                    	if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
                    		// The alert has only an OK button whose empty handler just closes it;
                    		// the return below stops before any controller is created.
                    		AlertDialog alertDialog = new AlertDialog.Builder(NewProfileActivity.this).create();
                    		alertDialog.setTitle("Signup Failed");
                    		alertDialog.setMessage("Passwords do not match");
                    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    			public void onClick(DialogInterface dialog, int which) {
                    		  } });
                    		alertDialog.show();
                    		return;
                    	}
                    	
                    	// Create instance of a thread
                    	NewProfileController task = new NewProfileController();
                    	// Set variables in thread
                    	task.context = NewProfileActivity.this; 
                    	// The fields are set before execute() so they are in place when it runs;
                    	// the confirmation is not passed, since it only served the match check.
                    	task.firstName = firstName.getText().toString(); 
                    	task.lastName = lastName.getText().toString();
                    	task.email = email.getText().toString();
                    	task.password = password.getText().toString();                   	
                    	// Run thread
                    	task.execute();                                      
                    }
         });         		

	}

}
