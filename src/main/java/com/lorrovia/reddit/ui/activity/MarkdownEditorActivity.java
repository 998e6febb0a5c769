/*
 * Provides a base editor screen for writing Markdown text, with a format toolbar, a preview
 * dialog, a link dialog and image upload; a subclass decides what to do with each uploaded image
 * link. Taps on toolbar icons arrive in onIconClick, which either inserts Markdown tokens at the
 * cursor or opens a dialog or the media sheet. The image path runs from the media sheet to the
 * camera or the file picker, then through onActivityResult to an upload with a progress dialog,
 * and ends in onSuccess or onError, which calls onMediaLinkReady when a link comes back. The link,
 * preview and discard dialogs share the inherited currentAlertDialog field, so only one of them
 * shows at a time. initViews must run before the toolbar, the editor or the dialogs that write
 * into bodyEditText are used, because it assigns the view fields.
 */
package com.lorrovia.reddit.ui.activity;

import upload.KeyboardHost;

import app.reddit.api.ApiRequests;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.PostViewHelper;
import app.common.ToastUtils;
import app.feed.IconAdapter;

import app.model.IconItem;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.imgur.upload.ResponseImgurUploaded;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

import io.noties.markwon.Markwon;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;

import okhttp3.MultipartBody;
import retrofit2.Call;

/**
 * Abstract, so every concrete editor screen must supply onMediaLinkReady; it listens for toolbar
 * icon taps, view clicks and keyboard events.
 */
public abstract class MarkdownEditorActivity
    extends BaseActivity
    implements IconAdapter.OnIconClickListener, View.OnClickListener, KeyboardHost.Listener
{
    /**
     * Markdown body field; toolbar tokens, links and the preview all read from or write to its
     * cursor position. Assigned in initViews.
     */
    protected EditText     bodyEditText;
    /**
     * Container around the editor; a tap on it moves focus and the cursor to the end of the body.
     */
    protected LinearLayout editorContainer;
    protected LinearLayout formatToolbar;
    /**
     * Horizontal list of format icons, shown only while bodyEditText has focus.
     */
    protected RecyclerView formatButtonList;
    /**
     * Created anew by each showUploadProgress call and shared with setUploadProgress,
     * dismissUploadProgress and its own Cancel button.
     */
    private   ProgressDialog uploadProgressDialog;
    /**
     * Last media sheet built; showMediaSheet checks it to avoid stacking a second sheet, and
     * onClick dismisses it before opening the camera or the picker.
     */
    private BottomSheetDialog mediaSheet;
    /**
     * The most recent upload request, replaced on each upload, so the progress dialog's Cancel
     * button can stop it.
     */
    private Call uploadCall;


    /**
     * Builds a new Markwon instance on each call; SoftBreakAddsNewLinePlugin renders a single
     * newline as a line break instead of joining the lines. Spoiler spans are applied after the
     * Markdown has been set on the view.
     */
    private void renderMarkdownInto(TextView textView, String markdownBody) {
        Markwon.builder(this).usePlugin(SoftBreakAddsNewLinePlugin.create()).build().setMarkdown(textView, markdownBody);
        PostViewHelper.applySpoilerSpans(textView, "");
    }


    /**
     * Initialises views and sets up the focus listener (show/hide the format
     * button list when the body field gains/loses focus) and the icon adapter
     * for the format toolbar.
     */
    protected void initViews() {
        // The fields must be assigned before the listeners below, because those listeners and
        // every later method use them.
        editorContainer  = findViewById(R.id.editorContainer);
        bodyEditText     = findViewById(R.id.bodyEditText);
        formatToolbar    = findViewById(R.id.formatToolbar);
        formatButtonList = findViewById(R.id.formatButtonList);

        // Keeps the toolbar visible only while the body is being edited, so it disappears when
        // focus moves elsewhere.
        bodyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    formatButtonList.setVisibility(View.VISIBLE);
                } else {
                    formatButtonList.setVisibility(View.GONE);
                }
            }
        });

        editorContainer.setOnClickListener(this);

        // option id (handled in onIconClick), icon, label
        ArrayList<IconItem> icons = new ArrayList<>();
        // Each first argument is the id that onIconClick switches on, so any id added here needs a
        // matching case there. The list order sets the left-to-right order of the icons.
        icons.add(new IconItem(51,
            R.drawable.ic_markdown_preview, R.string.markdown_option_preview));
        icons.add(new IconItem(52,
            R.drawable.ic_markdown_bold, R.string.markdown_option_bold));
        icons.add(new IconItem(53,
            R.drawable.ic_markdown_italic, R.string.markdown_option_italic));
        icons.add(new IconItem(54,
            R.drawable.ic_markdown_strikethrough, R.string.markdown_option_strikethrough));
        icons.add(new IconItem(55,
            R.drawable.ic_markdown_link, R.string.markdown_option_insert_link));
        icons.add(new IconItem(56,
            R.drawable.ic_markdown_quote, R.string.markdown_option_quote));
        icons.add(new IconItem(58,
            R.drawable.ic_markdown_insert_image, R.string.markdown_option_insert_image));
        icons.add(new IconItem(60,
            R.drawable.ic_markdown_ordered_list, R.string.markdown_option_ordered_list));
        icons.add(new IconItem(61,
            R.drawable.ic_markdown_superscript, R.string.markdown_option_superscript));
        icons.add(new IconItem(62,
            R.drawable.ic_code_format, R.string.markdown_option_code_format));
        icons.add(new IconItem(63,
            R.drawable.ic_spoiler, R.string.markdown_option_spoiler));
        icons.add(new IconItem(64,
            R.drawable.ic_reddit_link, R.string.markdown_option_reddit_link));
        icons.add(new IconItem(65,
            R.drawable.ic_reddit_user, R.string.markdown_option_reddit_user));

        // The adapter reports taps back through this activity's onIconClick.
        IconAdapter iconAdapter = new IconAdapter(icons, this);
        formatButtonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        formatButtonList.setAdapter(iconAdapter);
    }


    /**
     * Upload progress callback; the shown percentage is capped at 99.
     *
     * @param progress - bytes written so far
     * @param total    - total bytes
     */
    @Override
    public void onProgress(long progress, long total) {
        // Converts bytes to a whole percent; for example, 512 of 1024 gives 0.5 * 100 = 50. If
        // total is 0, the float division yields NaN or infinity, which the int cast turns into 0
        // or Integer.MAX_VALUE.
        int percentage = (int) ((progress / ((float) total)) * 100.0f);
        // 1024 of 1024 gives 100, which is shown as 99, so the bar never reads full while progress
        // is still being reported. The dialog is closed only by onSuccess, onError or Cancel.
        setUploadProgress(100 == percentage ? 99 : percentage);
    }


    // implemented by subclass
    // called when an image has been successfully uploaded to Imgur
    protected abstract void onMediaLinkReady(String link, String defaultDescription);


    /**
     * Opens device camera and stores the captured image to the temp image file
     * "Captured_Image.jpg".
     */
    public void openCamera() {
        // The temp directory has to exist before a file in it can be handed to the camera app.
        AppUtils.ensureTempDirectory();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes its result to this content URI, and onActivityResult later reads
        // the same "Captured_Image.jpg" path. FileProvider.getUriForFile throws unless the
        // authority string matches a provider the app declares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
            "com.lorrovia.reddit.reader", AppUtils.getTempFile("Captured_Image.jpg")));

        // If no app can handle the capture intent, the user gets a toast and no activity is
        // started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1001);
        } else {
            ToastUtils.showLongToast(R.string.error_device_camera_app_not_found);
        }
    }


    /**
     * Shows a bottom sheet with "Take photo" and "Choose media..." options.
     * Called when the insert-image button in the format toolbar is tapped.
     */
    protected void showMediaSheet() {
        // Only one sheet at a time; a tap while a sheet is showing does nothing.
        if (null != mediaSheet && mediaSheet.isShowing()) return;

        View v = getLayoutInflater().inflate(R.layout.sheet_insert_media, null);

        mediaSheet = new BottomSheetDialog(this);
        mediaSheet.setContentView(v);
        mediaSheet.show();
        // The parent is the container the dialog wraps the inflated view in; making it
        // non-hideable stops the sheet from being dragged away. The user leaves it by tapping an
        // option or outside it.
        BottomSheetBehavior.from((View) v.getParent()).setHideable(false);

        // Both options route to this activity's onClick, which dismisses the sheet first.
        v.findViewById(R.id.layoutTakePhoto).setOnClickListener(this);
        v.findViewById(R.id.layoutChooseMedia).setOnClickListener(this);
    }


    /**
     * Shows a dialog letting the user enter a link label and URL.
     * On confirm it inserts a Markdown link [label](url) at the cursor.
     */
    protected void showInsertLinkDialog(String title, String url) {
        // Returns at once if any dialog that shares currentAlertDialog is already showing.
        if (null != currentAlertDialog && currentAlertDialog.isShowing()) return;

        final AlertDialog.Builder alertDialogBuilder = AppUtils.createAlertDialogBuilder(this);
        View view = getLayoutInflater().inflate(R.layout.alertdialog_insert_link, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(title);

        final EditText linkTextInput = view.findViewById(R.id.linkTextInput);
        final EditText urlInput      = view.findViewById(R.id.urlInput);

        // The URL field is prefilled only when the caller passes a usable URL; onIconClick passes
        // an empty string, so there the field starts blank.
        if (AppUtils.isValidString(url)) {
            urlInput.setText(url);
        }

        alertDialogBuilder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hides the keyboard through the body field's window token before closing.
                inputMethodManager.hideSoftInputFromWindow(bodyEditText.getWindowToken(), 0);
                currentAlertDialog.dismiss();
            }
        });

        // empty listener here; the real one is set on the button after show()
        // so the dialog stays open when the validation checks fail.
        alertDialogBuilder.setPositiveButton(R.string.button_insert, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });

        currentAlertDialog = alertDialogBuilder.create();
        currentAlertDialog.show();

        // Clearing these flags lets the dialog's text fields take keyboard focus, and the
        // soft-input mode opens the keyboard with the dialog.
        currentAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        currentAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        linkTextInput.requestFocus();

        // The button exists only after show(), which is why this listener is set here rather than
        // on the builder.
        currentAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String linkText = linkTextInput.getText().toString().trim();
                String linkURL  = urlInput.getText().toString().trim();

                // The label is checked first, then the URL; the toast names the first empty field
                // and the dialog stays open.
                if (!AppUtils.isValidString(linkText)) {
                    ToastUtils.showLongToast(R.string.error_enter_link_text);
                } else if (!AppUtils.isValidString(linkURL)) {
                    ToastUtils.showLongToast(R.string.error_enter_link_url);
                } else {
                    // Inserts at the cursor; for example, label "docs" and URL "x" give
                    // "[docs](x)". The cursor then sits after the closing parenthesis.
                    bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "[" + linkText + "](" + linkURL + ")");
                    bodyEditText.setSelection(bodyEditText.getSelectionStart());
                    showSoftKeyboard(bodyEditText);
                    currentAlertDialog.dismiss();
                }
            }
        });
    }


    /**
     * Shows a dialog with a preview of the submission.
     *
     * @param fullTextMarkdown - Markdown text to preview
     */
    protected void showPreviewDialog(String fullTextMarkdown) {
        // Returns at once if another dialog that shares currentAlertDialog is showing.
        if (null != currentAlertDialog && currentAlertDialog.isShowing()) return;

        final AlertDialog.Builder alertDialogBuilder = AppUtils.createAlertDialogBuilder(this);
        View view = getLayoutInflater().inflate(R.layout.alertdialog_preview_layout, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle("Preview:");

        final TextView markdownPreview = view.findViewById(R.id.submissionPreview);

        alertDialogBuilder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        currentAlertDialog = alertDialogBuilder.create();
        currentAlertDialog.show();

        // Replaces the builder's empty listener so OK cancels the dialog.
        currentAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentAlertDialog.cancel();
            }
        });

        // Renders after show(); the TextView comes from the inflated layout, so it exists before
        // this call either way.
        renderMarkdownInto(markdownPreview, fullTextMarkdown);
    }


    /**
     * Shows a progress dialog with a Cancel button; the upload can be cancelled
     * by the user before it completes.
     *
     * @param progressDialogTitle - dialog title
     */
    protected void showUploadProgress(String progressDialogTitle) {
        // A fresh dialog per upload; earlier instances are not reused.
        uploadProgressDialog = AppUtils.createProgressDialog(this);
        uploadProgressDialog.setIndeterminate(false);
        uploadProgressDialog.setTitle(progressDialogTitle);
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside taps cannot close it; only the Cancel button, onSuccess or onError do.
        uploadProgressDialog.setCancelable(false);
        // A maximum of 100 matches the 0 to 99 percent values sent from onProgress.
        uploadProgressDialog.setMax(100);
        // A null format hides the "current/max" count, leaving only the percentage.
        uploadProgressDialog.setProgressNumberFormat(null);
        uploadProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancels only when a call exists and has not been cancelled already, then
                    // closes the dialog either way.
                    if (null != uploadCall && !uploadCall.isCanceled()) {
                        uploadCall.cancel();
                    }

                    uploadProgressDialog.dismiss();
                }
            });
        uploadProgressDialog.show();
    }


    /**
     * showUploadProgress must have run first, since this uses the dialog it created.
     */
    protected void setUploadProgress(int progress) {
        uploadProgressDialog.setProgress(progress);
    }


    /**
     * Safe to call when no dialog was ever shown or it is already closed.
     */
    protected void dismissUploadProgress() {
        if (null != uploadProgressDialog && uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
    }


    @Override
    public void onError(String requestTag, int errorCode, String error) {
        // The superclass handles the error first; this method adds only the upload-specific
        // handling.
        super.onError(requestTag, errorCode, error);

        // For error code 4002 nothing below runs, so the progress dialog is left as it is.
        if (4002 == errorCode) return;

        switch (requestTag) {
            case "request_upload_image_imgur":
                dismissUploadProgress();
                ToastUtils.showLongToast(R.string.error_upload_image);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used by openCamera; the photo is read back from the same temp
        // file name.
        if (1001 == requestCode) {
            if (resultCode == RESULT_OK) {
                File file = AppUtils.getTempFile("Captured_Image.jpg");
                MultipartBody.Part filePart = AppUtils.createFilePart("image", file, this);
                showUploadProgress("Uploading image...");
                // The upload call is stored so the progress dialog's Cancel button can stop it.
                uploadCall = ApiRequests.uploadImage(this, file.getPath(), filePart);
            } else if (resultCode != RESULT_CANCELED) {
                ToastUtils.showLongToast(R.string.error_default);
            }
        } else if (1002 == requestCode) {
            if (resultCode == RESULT_OK) {
                // The picked content URI is copied to a temp file so the upload has a file path to
                // read.
                String filePath = AppUtils.copyToTempFile(data.getData(), this);
                MultipartBody.Part filePart = AppUtils.createFilePart("image", new File(filePath), this);
                showUploadProgress(getString(R.string.message_wait_uploading_image));
                uploadCall = ApiRequests.uploadImage(this, filePath, filePart);
            } else if (resultCode != RESULT_CANCELED) {
                ToastUtils.showLongToast(R.string.error_default);
            }
        }
    }


    /**
     * Handles taps on the media-sheet options and the editor container.
     * - layoutTakePhoto: dismisses the sheet and opens the device camera.
     * - layoutChooseMedia: dismisses the sheet and opens the system file picker.
     * - editorContainer: focuses the body field and shows the keyboard.
     */
    @Override
    public void onClick(View view) {
        // The take-photo and choose-media ids come only from the sheet built in showMediaSheet, so
        // mediaSheet is set when those cases run.
        switch (view.getId()) {
            case R.id.layoutTakePhoto:
                mediaSheet.dismiss();
                openCamera();
                break;

            case R.id.layoutChooseMedia: {
                mediaSheet.dismiss();
                // Opens the system document picker limited to images; the result comes back in
                // onActivityResult under 1002.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 1002);
            }
                break;

            case R.id.editorContainer:
                bodyEditText.requestFocus();
                // Putting the selection at the text length moves the cursor to the end; for
                // example, a 12-character body gives position 12.
                bodyEditText.setSelection(bodyEditText.getText().toString().length());
                showSoftKeyboard(bodyEditText);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache directory is deleted when the screen is destroyed, after the superclass has
        // done its own teardown.
        AppUtils.deletePath(AppConstants.CACHE_DIRECTORY);
    }


    /**
     * Handles a successful API response from the superclass and routes by request tag.
     * On a successful Imgur upload it extracts the image link and forwards it
     * to onMediaLinkReady(); without a link it shows an error toast.
     *
     * @param response      - parsed API response object
     * @param requestTag    - identifies which request succeeded
     * @param requestParams - optional, request parameters
     */
    @Override
    public void onSuccess(ResponseJson response, String requestTag, String requestParams) {
        // The superclass handles the response first, and this method then routes it by request
        // tag.
        super.onSuccess(response, requestTag, requestParams);

        switch (requestTag) {
            case "request_upload_image_imgur": {
                // The progress dialog closes before the link is checked, so it also closes when no
                // link is found.
                dismissUploadProgress();
                ResponseImgurUploaded imgurUploaded = (ResponseImgurUploaded) response;
                String link = "";

                // Any exception while reading the link, such as missing data, leaves link empty
                // and leads to the error toast below.
                try {
                    link = imgurUploaded.getData().getLink();
                } catch (Exception e) {
                    // ignore
                }

                if (AppUtils.isValidString(link)) {
                    // requestParams is passed unchanged as the default description.
                    onMediaLinkReady(link, requestParams);
                } else {
                    ToastUtils.showLongToast(R.string.error_upload_image);
                }
            }
            break;

            default:
                break;
        }
    }


    /**
     * Handles taps on the icons shown in the Markdown-format toolbar.
     * Each icon inserts the corresponding Markdown formatting token into
     * the body text at the cursor.
     *
     * @param id - icon id
     */
    @Override
    public void onIconClick(int id) {

        switch (id) {
            // Each token case inserts at the cursor, after which the cursor sits past the inserted
            // text. Cases that subtract from it place the cursor inside the pair of markers.
            case 52: // bold
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "****");
                // move the cursor 2 positions left to place it in between the token chars.
                bodyEditText.setSelection(bodyEditText.getSelectionStart() - 2);
                showSoftKeyboard(bodyEditText);
                break;

            case 53: // italic
                // Two characters, so stepping back 1 puts the cursor between them.
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "**");
                bodyEditText.setSelection(bodyEditText.getSelectionStart() - 1);
                showSoftKeyboard(bodyEditText);
                break;

            case 54: // strikethrough
                // Same arithmetic as bold: four characters inserted, then back 2 to the middle.
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "~~~~");
                bodyEditText.setSelection(bodyEditText.getSelectionStart() - 2);
                showSoftKeyboard(bodyEditText);
                break;

            case 55: // insert link
                showInsertLinkDialog("Insert link:", "");
                break;

            case 56: // quote
                // The leading newline starts the quote on a new line, and the cursor stays after
                // ">".
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "\n>");
                bodyEditText.setSelection(bodyEditText.getSelectionStart());
                showSoftKeyboard(bodyEditText);
                break;

            case 59: // unordered list
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "\n* Item\n* Item");

                bodyEditText.setSelection(bodyEditText.getSelectionStart());
                showSoftKeyboard(bodyEditText);
                break;

            case 60: // ordered list
                // Inserts a two-item template; the cursor lands after the second "Item".
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "\n1. Item\n2. Item");
                bodyEditText.setSelection(bodyEditText.getSelectionStart());
                showSoftKeyboard(bodyEditText);
                break;

            case 62: // code format
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "``");
                // move the cursor 1 position left to place it between ``.
                bodyEditText.setSelection(bodyEditText.getSelectionStart() - 1);
                showSoftKeyboard(bodyEditText);
                break;

            case 63: // spoiler
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), ">!!<");
                // move the cursor 2 positions left to place it in between >!!<.
                bodyEditText.setSelection(bodyEditText.getSelectionStart() - 2);
                showSoftKeyboard(bodyEditText);
                break;

            case 64: // subreddit link
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "/r/");
                bodyEditText.setSelection(bodyEditText.getSelectionStart());
                showSoftKeyboard(bodyEditText);
                break;

            case 65: // user link
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "/u/");
                bodyEditText.setSelection(bodyEditText.getSelectionStart());
                showSoftKeyboard(bodyEditText);
                break;

            case 61: // superscript
                // Only the caret is inserted; text typed next follows it.
                bodyEditText.getText().insert(bodyEditText.getSelectionStart(), "^");
                bodyEditText.setSelection(bodyEditText.getSelectionStart());
                showSoftKeyboard(bodyEditText);
                break;

            case 58: // insert image
                showMediaSheet();
                break;

            case 51: // preview
                // The preview shows the raw current body text as rendered Markdown.
                showPreviewDialog(bodyEditText.getText().toString());
                break;

            default:
                break;
        }

    }


    /**
     * Shows a confirmation dialog asking the user whether to discard a
     * draft. Positive -> finish(); negative -> dismiss.
     */
    public void showDiscardDialog() {
        // Only one shared dialog at a time; the call is ignored if one is showing.
        if (null != currentAlertDialog && currentAlertDialog.isShowing()) return;

        final AlertDialog.Builder alertDialogBuilder = AppUtils.createAlertDialogBuilder(this);
        View view = getLayoutInflater().inflate(R.layout.alertdialog_error_layout, null);
        alertDialogBuilder.setView(view);

        // Reuses the error dialog layout: the code line is hidden, and the message line holds the
        // discard question.
        TextView errorCode    = view.findViewById(R.id.tvErrorCode);
        TextView errorMessage = view.findViewById(R.id.tvErrorMessage);

        errorCode.setVisibility(View.GONE);
        errorMessage.setText(R.string.dialog_message_discard_draft);

        // A null listener means "No" just closes the dialog.
        alertDialogBuilder.setNegativeButton(R.string.button_no, null);
        alertDialogBuilder.setPositiveButton(R.string.button_discard, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        currentAlertDialog = alertDialogBuilder.create();
        // Outside taps cannot dismiss it, so the user must choose a button.
        currentAlertDialog.setCanceledOnTouchOutside(false);
        currentAlertDialog.show();
    }
}
