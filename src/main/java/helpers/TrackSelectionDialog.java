package helpers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

/**
 * The video player's quality dialog: the video tracks of the playing media, one to pick or
 * automatic. The choice goes to the player's track selector as an override.
 */
public final class TrackSelectionDialog extends DialogFragment {

    private DefaultTrackSelector trackSelector;

    /** True when the media being played has video tracks to choose from. */
    public static boolean hasContent(DefaultTrackSelector trackSelector) {
        return videoRendererIndex(trackSelector) != C.INDEX_UNSET;
    }

    public static TrackSelectionDialog create(DefaultTrackSelector trackSelector,
                                              @Nullable DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        return dialog;
    }

    private static int videoRendererIndex(DefaultTrackSelector trackSelector) {
        MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (info == null)
            return C.INDEX_UNSET;
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) == C.TRACK_TYPE_VIDEO && info.getTrackGroups(i).length > 0)
                return i;
        }
        return C.INDEX_UNSET;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brought back after the activity was recreated: the player it belonged to is gone.
        if (trackSelector == null)
            dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int rendererIndex = videoRendererIndex(trackSelector);
        if (rendererIndex == C.INDEX_UNSET)
            return super.onCreateDialog(savedInstanceState);
        return new TrackSelectionDialogBuilder(requireContext(), "Quality", trackSelector, rendererIndex)
                .setAllowAdaptiveSelections(false)
                .build();
    }
}
