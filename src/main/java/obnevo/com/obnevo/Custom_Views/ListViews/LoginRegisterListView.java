package obnevo.com.obnevo.Custom_Views.ListViews;

import android.content.Intent;
import android.view.View;

import obnevo.com.obnevo.Activities.LoginRegisterActivity;
import obnevo.com.obnevo.R;

/** The day's invitation to sign in (login_register_list_view); its button opens the login screen. */
public class LoginRegisterListView {

    public LoginRegisterListView(final View cellView) {
        cellView.findViewById(R.id.loginRegisterButton).setOnClickListener(v ->
                v.getContext().startActivity(new Intent(v.getContext(), LoginRegisterActivity.class)));
    }
}
