package iCode.android;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities; its ButterKnife binding is IActivity_ViewBinding.
 */
public abstract class IActivity extends AppCompatActivity {
}
