package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;

/** The day's invitation to sign in (login_register_list_view). */
public class LoginRegisterListView {

    public LoginRegisterListView(View cellView) {
    }
}
