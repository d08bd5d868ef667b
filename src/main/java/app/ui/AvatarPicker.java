/*
 * Drives the edit-profile overlay inside a container view. It wires the cancel button and the
 * dialog listener, fills the dialog from the stored username and avatar, and loads a picked image
 * URI into a downsampled bitmap. It can also fade the container out while unlocking the host's
 * drawer. The mode (1 from the BaseFragment constructor, 0 from the MainFragment one) only changes
 * which listener kinds are installed, because both branches of loadAvatar and loadProfile do the
 * same work. pendingAvatar, avatarUri and avatarChanged carry the edit in progress between these
 * calls.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.EditProfileDialog;

import java.io.FileInputStream;

import app.callbacks.RequestCallback;
import app.util.AppUtils;
import app.versions.registry.TaggedDelegate;

public final class AvatarPicker {
    /**
     * Bitmap decoded from the last picked URI; loadProfile resets it to null before showing the
     * stored avatar.
     */
    public Bitmap pendingAvatar;
    /**
     * loadProfile sets this to true, and a loadAvatar that gets through decoding sets it to false.
     */
    public boolean avatarChanged;
    public Uri avatarUri;
    public final int mode;
    public final BaseFragment host;
    /**
     * Edge length in pixels from R.dimen.photo_size, used as the bound when choosing inSampleSize.
     */
    public final int avatarSize;
    public final ViewGroup container;
    public final EditProfileDialog dialog;

    /**
     * The BaseFragment overload sets mode 1. The host is still cast to MainFragment wherever it is
     * used, so any other fragment type throws ClassCastException there.
     */
    public AvatarPicker(BaseFragment homeFragment, ViewGroup viewGroup) {
        this.mode = 1;
        this.host = homeFragment;
        this.avatarSize = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.photo_size);
        this.container = viewGroup;
        EditProfileDialog editProfileDialog = (EditProfileDialog) viewGroup.findViewById(R.id.edit_profile_dialog);
        this.dialog = editProfileDialog;
        viewGroup.findViewById(R.id.cancel).setOnClickListener(new ClickDispatcher3(6, this));
        editProfileDialog.setListener(new TaggedDelegate(7, this));
    }

    /**
     * Returns false without animating when the container is already GONE (8). Otherwise it unlocks
     * the drawer (lock mode 0), starts a 200 ms fade to transparent handled at the end by listener
     * kind 1, and returns true.
     */
    public static boolean fadeOutAndUnlock(AvatarPicker avatarPicker) {
        ViewGroup viewGroup = avatarPicker.container;
        if (viewGroup.getVisibility() == 8) {
            return false;
        }
        ((MainFragment) avatarPicker.host).drawerLayout.setDrawerLockMode(0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200L);
        alphaAnimation.setAnimationListener(new VisibilityAnimationListener(1, avatarPicker));
        viewGroup.startAnimation(alphaAnimation);
        return true;
    }

    /**
     * Same as fadeOutAndUnlock except that the end-of-fade listener is created with kind 0.
     */
    public static boolean fadeOutAndUnlockAlt(AvatarPicker avatarPicker) {
        ViewGroup viewGroup = avatarPicker.container;
        if (viewGroup.getVisibility() == 8) {
            return false;
        }
        ((MainFragment) avatarPicker.host).drawerLayout.setDrawerLockMode(0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200L);
        alphaAnimation.setAnimationListener(new VisibilityAnimationListener(0, avatarPicker));
        viewGroup.startAnimation(alphaAnimation);
        return true;
    }

    /**
     * Decodes in two passes over two separately opened streams. The first pass, with
     * inJustDecodeBounds, reads only width and height; the second decodes pixels at the chosen
     * sample size. Any Throwable, such as an unreadable URI, is swallowed silently. avatarUri is
     * assigned before reading, so it keeps the new URI even when decoding fails.
     */
    public final void loadAvatar(Uri uri) {
        switch (this.mode) {
            case 0: {
                MainFragment recentsFragment = (MainFragment) this.host;
                // A null URI returns before any field changes.
                if (uri == null) {
                    return;
                }
                try {
                    this.avatarUri = uri;
                    FileInputStream fileInputStream = new FileInputStream(recentsFragment.getHostActivity().getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(fileInputStream, null, options);
                    fileInputStream.close();
                    FileInputStream fileInputStream2 = new FileInputStream(recentsFragment.getHostActivity().getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor());
                    options.inJustDecodeBounds = false;
                    int i = options.outWidth;
                    int i2 = options.outHeight;
                    int i3 = this.avatarSize;
                    int i4 = 1;
                    // Doubles the divisor until both sides fit within avatarSize, then steps back
                    // one power of two so at least one side stays larger than the target. Example:
                    // 2000x1500 with avatarSize 300 reaches 8 (250x187), halves to 4, and decodes
                    // about 500x375. An image already within bounds keeps sample size 1.
                    while (i / i4 > i3 || i2 / i4 > i3) {
                        i4 *= 2;
                    }
                    if (i4 > 1) {
                        i4 /= 2;
                    }
                    options.inSampleSize = i4;
                    this.pendingAvatar = BitmapFactory.decodeStream(fileInputStream2, null, options);
                    this.dialog.setAvatar(this.pendingAvatar);
                    this.avatarChanged = false;
                    fileInputStream2.close();
                } catch (Throwable unused) {
                }
                return;
            }
            default: {
                MainFragment homeFragment = (MainFragment) this.host;
                if (uri == null) {
                    return;
                }
                try {
                    this.avatarUri = uri;
                    FileInputStream fileInputStream = new FileInputStream(homeFragment.getHostActivity().getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(fileInputStream, null, options);
                    fileInputStream.close();
                    FileInputStream fileInputStream2 = new FileInputStream(homeFragment.getHostActivity().getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor());
                    options.inJustDecodeBounds = false;
                    int i = options.outWidth;
                    int i2 = options.outHeight;
                    int i3 = this.avatarSize;
                    int i4 = 1;
                    while (i / i4 > i3 || i2 / i4 > i3) {
                        i4 *= 2;
                    }
                    if (i4 > 1) {
                        i4 /= 2;
                    }
                    options.inSampleSize = i4;
                    this.pendingAvatar = BitmapFactory.decodeStream(fileInputStream2, null, options);
                    this.dialog.setAvatar(this.pendingAvatar);
                    this.avatarChanged = false;
                    fileInputStream2.close();
                } catch (Throwable unused) {
                }
                return;
            }
        }
    }

    /**
     * Shows the stored username and avatar in the dialog and drops any pending decoded bitmap; the
     * two mode branches behave the same.
     */
    public final void loadProfile() {
        switch (this.mode) {
            case 0: {
                this.pendingAvatar = null;
                MainFragment recentsFragment = (MainFragment) this.host;
                String username = AppUtils.getUsername(recentsFragment.getHostActivity());
                EditProfileDialog editProfileDialog = this.dialog;
                editProfileDialog.setName(username);
                editProfileDialog.setAvatar(AppUtils.getAvatar(recentsFragment.getHostActivity()));
                this.avatarChanged = true;
                return;
            }
            default: {
                this.pendingAvatar = null;
                MainFragment homeFragment = (MainFragment) this.host;
                String username = AppUtils.getUsername(homeFragment.getHostActivity());
                EditProfileDialog editProfileDialog = this.dialog;
                editProfileDialog.setName(username);
                editProfileDialog.setAvatar(AppUtils.getAvatar(homeFragment.getHostActivity()));
                this.avatarChanged = true;
                return;
            }
        }
    }

    /**
     * The MainFragment overload sets mode 0 and installs cancel and dialog listeners with
     * different kinds from the mode-1 constructor.
     */
    public AvatarPicker(MainFragment recentsFragment, ViewGroup viewGroup) {
        this.mode = 0;
        this.host = recentsFragment;
        this.avatarSize = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.photo_size);
        this.container = viewGroup;
        EditProfileDialog editProfileDialog = (EditProfileDialog) viewGroup.findViewById(R.id.edit_profile_dialog);
        this.dialog = editProfileDialog;
        viewGroup.findViewById(R.id.cancel).setOnClickListener(new ClickDispatcher3(1, this));
        editProfileDialog.setListener(new RequestCallback(4, this));
    }
}
