package app.host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity the app's fragments live in (MainActivity).
 */
public class HostActivity extends AppCompatActivity {
}
