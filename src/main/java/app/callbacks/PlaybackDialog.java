/*
 * Plays one of nine bundled tutorial videos in a dialog, under a matching title. create builds the
 * dialog, stores the host activity and the video code, and sets the content view. onCreate maps
 * the code to a raw video and a title string, points the VideoView at the resource and starts it,
 * and hooks the close button. onStart makes the window background transparent and hooks the
 * confirm and dismiss buttons.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import app.api.calls.TaskRunner;

import com.jallevex.logiccircuitsimulatorpro.R;

public final class PlaybackDialog extends Dialog {

    public androidx.appcompat.app.AppCompatActivity host;
    public int videoType;
    public TaskRunner dismissListener;

    public VideoView videoView;
    public View closeButton;
    public View progressView;

    /**
     * Use this factory rather than the bare constructor. onCreate reads host and videoType when
     * the dialog is first shown, so both must be set before show is called.
     */
    public static PlaybackDialog create(androidx.appcompat.app.AppCompatActivity host, int videoType) {
        PlaybackDialog dialog = new PlaybackDialog(host);
        dialog.dismissListener = new TaskRunner(5, dialog);
        dialog.host = host;
        dialog.videoType = videoType;
        dialog.setContentView(R.layout.dialog_playback);
        return dialog;
    }

    public PlaybackDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only codes 0 to 8 are mapped; any other code leaves both this id and the title id at 0.
        int videoResourceId = 0;

        switch (videoType) {
            case (0): {
                videoResourceId = R.raw.playback_building;
                break;
            }
            case (1): {
                videoResourceId = R.raw.playback_logic_circuits;
                break;
            }
            case (2): {
                videoResourceId = R.raw.playback_binary_counter;
                break;
            }
            case (3): {
                videoResourceId = R.raw.playback_rs_latch;
                break;
            }
            case (4): {
                videoResourceId = R.raw.playback_dff_latch;
                break;
            }
            case (5): {
                videoResourceId = R.raw.playback_pyramidal_shift_register;
                break;
            }
            case (6): {
                videoResourceId = R.raw.playback_5_stages_shift_register;
                break;
            }
            case (7): {
                videoResourceId = R.raw.playback_t_flipflop;
                break;
            }
            case (8): {
                videoResourceId = R.raw.playback_d_flipflop;
                break;
            }
        }

        String videoUri = "android.resource://" + host.getPackageName() + "/" + videoResourceId;

        closeButton = findViewById(R.id.close);
        // Close uses DialogButtonListener action 0, the same action onStart gives the confirm
        // button.
        closeButton.setOnClickListener(new DialogButtonListener(this, 0));
        progressView = findViewById(R.id.video_progress);
        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(videoUri));

        // start may be called before the video is prepared; VideoView then begins playback once
        // preparation ends, and LoopingPlayerListener is called at that point with this dialog.
        videoView.setOnPreparedListener(new LoopingPlayerListener(this));
        videoView.start();

        TextView title = findViewById(R.id.video_title);
        int titleResourceId = 0;
        switch (videoType) {
            case (0): {
                titleResourceId = R.string.playback_building;
                break;
            }
            case (1): {
                titleResourceId = R.string.playback_logic_circuits;
                break;
            }
            case (2): {
                titleResourceId = R.string.playback_binary_counter;
                break;
            }
            case (3): {
                titleResourceId = R.string.playback_rs_latch;
                break;
            }
            case (4): {
                titleResourceId = R.string.playback_dff_latch;
                break;
            }
            case (5): {
                titleResourceId = R.string.playback_pyramidal_shift_register;
                break;
            }
            case (6): {
                titleResourceId = R.string.playback_5_stages_shift_register;
                break;
            }
            case (7): {
                titleResourceId = R.string.playback_t_flipflop;
                break;
            }
            case (8): {
                titleResourceId = R.string.playback_d_flipflop;
                break;
            }
        }
        title.setText(titleResourceId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A ColorDrawable of colour 0 is fully transparent, so no window background shows
            // around the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // These buttons are hooked on every start, replacing any earlier listeners. Confirm shares
        // action 0 with close, and dismiss uses action 1.
        findViewById(R.id.confirm).setOnClickListener(new DialogButtonListener(this, 0));
        findViewById(R.id.dismiss).setOnClickListener(new DialogButtonListener(this, 1));
    }

}
