/*
 * Binds feed data into Android views and renders HTML bodies as styled text. bindMessageItem fills
 * a PostCardHolder from an inbox Data item. initPostView fills a PostViewHolder from a PostItem's
 * post: it builds the title as one spannable with appended segments, wires the vote and save
 * buttons to an ActionCallback.Listener, and picks a preview size and an image shape code.
 * loadThumbnail turns that shape code into a Glide request using the shared RequestOptions built
 * once in the static initializer. HTML goes through applyHtml, which may then call
 * applySpoilerSpans on the text it has just set, and LinkTouchHandler sends taps on link spans to
 * EventBus.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.messages.Data;
import com.lorrovia.reddit.network.response.searchresult.links.FlairRichtextItem;
import com.lorrovia.reddit.ui.activity.UserActivity;
import com.lorrovia.reddit.ui.view.like.LikeButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.event.OpenUrlEvent2;
import app.event.AwardsClickedEvent;
import app.feed.ActionCallback;
import app.feed.GalleryPostAdapter;
import app.feed2.BlockQuoteSpan;
import app.feed2.PostCardHolder;
import app.feed2.PostViewHolder;
import com.lorrovia.reddit.ui.view.like.LikeListener;
import app.model.PostItem;
import app.model.ViewSettings;
import app.store.AccountStore;
import app.store.ContentStore;
import app.store.PreferenceStore;
import app.transform.BlurTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so the class serves only as a holder of binding and rendering helpers.
 */
public abstract class PostViewHelper {

  /**
   * Shared Glide options, each built once by the static initializer and picked by shape code in
   * loadThumbnail; as assigned below, circleOptions holds a center crop and centerCropOptions a
   * circle crop.
   */
  private static RequestOptions circleOptions = new RequestOptions();
  private static RequestOptions roundedOptions = new RequestOptions();
  private static RequestOptions fitCenterOptions = new RequestOptions();
  private static RequestOptions centerCropOptions = new RequestOptions();
  private static RequestOptions blurOptions = new RequestOptions();
  private static RequestOptions blurRoundedOptions = new RequestOptions();

  static {
    // RequestOptions.transform returns a new options object, so each result is assigned back, and
    // without that the field would stay an empty options set. The corner radius is read through
    // LApplication.getContext(), so the class cannot be initialized before that call returns a
    // context.
    circleOptions = circleOptions.transform(new CenterCrop());
    roundedOptions = roundedOptions.transform(new CenterCrop(),new RoundedCorners((int) LApplication.getContext().getResources().getDimension(R.dimen.default_universal_radius)));
    centerCropOptions = centerCropOptions.transform(new CircleCrop());
    fitCenterOptions = fitCenterOptions.transform(new FitCenter());
    // The transforms run in the order given, so the blurred variants blur first and crop
    // afterwards, and the rounded one cuts its corners last, from the already blurred and cropped
    // bitmap.
    blurOptions = blurOptions.transform(new BlurTransform(25, 3),new CenterCrop());
    blurRoundedOptions = blurRoundedOptions.transform(new BlurTransform(25, 3),new CenterCrop(),new RoundedCorners((int) LApplication.getContext().getResources().getDimension(R.dimen.default_universal_radius)));
  };

  /**
   * Fills an inbox card from a message: the type string picks the icon, the title and whether the
   * label and subreddit line show, and then the age, the author or destination line, the HTML body
   * and the new or read card color are set.
   */
  public static void bindMessageItem(PostCardHolder pcH, Data p, boolean full) {


    // Hidden first because only the default case turns the subject line back on; the three reply
    // and mention types leave it gone.
    pcH.subjectView.setVisibility(View.GONE); //subject

    switch (p.getType()) {
      case "username_mention":
        pcH.thumbnailView.setImageResource(R.drawable.reddit_ui_ic_at_circle_girl); //thumbnail
        pcH.titleView.setText("Username mention"); //title
        pcH.inLabel.setVisibility(View.VISIBLE);
        pcH.subredditView.setText("r/" + p.getSubreddit()); //subtitle
        break;
      case "comment_reply":
        pcH.thumbnailView.setImageResource(R.drawable.reddit_ui_ic_reply); //thumbnail
        pcH.titleView.setText("Comment reply"); //title
        pcH.inLabel.setVisibility(View.VISIBLE);
        pcH.subredditView.setText("r/" + p.getSubreddit()); //subtitle
        break;
      case "post_reply":
        pcH.thumbnailView.setImageResource(R.drawable.reddit_ui_ic_comment_2); //thumbnail
        pcH.titleView.setText("Post reply"); //title
        pcH.inLabel.setVisibility(View.VISIBLE);
        pcH.subredditView.setText("r/" + p.getSubreddit()); //subtitle
        break;
      // Any other type string, including unknown ones, is shown as a plain message with no
      // subreddit text and with the subject followed by a colon, e.g. subject "Hi" shows "Hi:".
      default:
        pcH.thumbnailView.setImageResource(R.drawable.reddit_ui_ic_message); //thumbnail
        pcH.titleView.setText("Message"); //title
        pcH.inLabel.setVisibility(View.GONE);
        pcH.subredditView.setText("");
        pcH.subjectView.setVisibility(View.VISIBLE);
        pcH.subjectView.setText(p.getSubject() + ":"); //subtitle
        break;
    }

    try {
      // A formatted time whose last letter is s, in either case, is shown as "just now"; any other
      // result gets " ago" appended. If formatting throws, ageView keeps the text it already had.
      String createdTime = AppUtils.formatRelativeTime((long) p.getCreatedUtc());
      if (createdTime.toLowerCase().endsWith("s")) {
        pcH.ageView.setText("just now");
      } else {
        pcH.ageView.setText(createdTime + " ago");
      }
    } catch (Exception e) {
    }


    // When listType is 10, the subreddit is shown if present, otherwise "u/" plus dest. Other
    // listType values show the author.
    if (10 == pcH.listType) {
      // Example: subreddit "foo" shows "r/foo"; with no valid subreddit and dest "bob" it shows
      // "u/bob".
      pcH.destLabel.setVisibility(View.VISIBLE);
      if (AppUtils.isValidString(p.getSubreddit()))
        pcH.authorView.setText("r/" + p.getSubreddit()); //subreddit or author or user
      else
        pcH.authorView.setText("u/" + p.getDest()); //subreddit or author or user
    } else {
      pcH.destLabel.setVisibility(View.GONE);
      pcH.authorView.setText("u/" + p.getAuthor()); //subreddit or author or user
    }


    // spoilers is false, so applySpoilerSpans never runs for messages; full goes in as mdSpoilers
    // and decides whether LinkTouchHandler handles taps on the body.
    PostViewHelper.setHtml(pcH.bodyView, p.getBodyHtml(), false, full);


    // The newMessageColor and readMessageColor fields are the card colors: the first for new
    // messages, the second otherwise.
    if (p.isNew())
      pcH.cardView.setCardBackgroundColor(pcH.newMessageColor);
    else
      pcH.cardView.setCardBackgroundColor(pcH.readMessageColor);

  }

  /**
   * Binds one post into postViewHolder. base is the layout code (100 and 101 take different
   * branches), full marks the detail view, and viewSettings decides flair, awards, NSFW handling
   * and media expansion. Steps run in this order: header and author, dimming, title spannable,
   * counts and age, vote and save buttons, body text, the post-type switch, the preview URL with
   * its size and shape, the cross-post, and last the flair emojis, which may replace the title or
   * flair text set earlier.
   */
  public static void initPostView(Context context, ActionCallback.Listener listener, PostViewHolder postViewHolder, int base, PostItem postItem, boolean full, ViewSettings viewSettings) {


    RedditPost post = postItem.getPost();
    // A missing post is reported to CrashLogger and the method returns before touching any view,
    // so the holder keeps whatever it showed before.
    if(post==null){
      CrashLogger.recordException("LView","initPostView called with null RedditPost",new NullPointerException("RedditPost null"));
      return;
    }



    // The detail view hides the subreddit label and its dot separator; the feed shows both, e.g.
    // "r/foo".
    if (full) {
      postViewHolder.subredditLabel.setVisibility(View.GONE);
      postViewHolder.dotSeparatorView.setVisibility(View.GONE);
    } else {
      postViewHolder.subredditLabel.setVisibility(View.VISIBLE);
      postViewHolder.subredditLabel.setText("r/" + post.getSubreddit());
      postViewHolder.dotSeparatorView.setVisibility(View.VISIBLE);
    }

    // A null author becomes empty and then "u/". "[deleted]" is kept as it is, and any other name
    // gets the prefix, e.g. "bob" becomes "u/bob".
    String author = post.getAuthor();
    if (author == null)
      author = "";


    if (!author.equals("[deleted]"))
      author = "u/" + author;


    postViewHolder.authorView.setText(author);

    // Dimming of viewed posts is on unless the preference is false. The detail view and unvisited
    // posts get full opacity; a visited post in the feed gets title alpha 0.55 and image alpha
    // 0.75. With the preference off, alpha is not set here and stays as the views had it.
    // Exceptions are swallowed.
    if(PreferenceStore.getBoolean("key_setting_mark_viewed_post",true) ) {
      try {
        if (full || postViewHolder.titleView == null || !ContentStore.hasVisit(post.getId())) {
          postViewHolder.titleView.setAlpha(1.0f);
          postViewHolder.previewImage.setAlpha(1.0f);
        } else {
          postViewHolder.titleView.setAlpha(0.55f);
          postViewHolder.previewImage.setAlpha(0.75f);
        }
      } catch (Exception e) {
      }
    }
    // The decoded title is the base of one builder. The blocks below append author, flair,
    // stickied, award and tag segments to it before it is set on titleView.
    SpannableStringBuilder spannable = new SpannableStringBuilder(Html.fromHtml(post.getTitle()));




    // Relative size for segments added in the detail view. A below copies it and drops to 0.75 in
    // the feed, so the appended segments are 80% of the title size when full and 75% otherwise.
    float vs = 0.80f;

    if (full) {
      // A tap opens UserActivity with the raw author name, without the "u/" prefix. The
      // ClickableSpan, bold and blue color cover only the name; the bullet separator added below
      // gets none of them.
      final String finalAuthorText = author;
      SpannableStringBuilder authorText = new SpannableStringBuilder(finalAuthorText);
      authorText.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View widget) {
                             Intent intent = new Intent(context, UserActivity.class);
                             intent.putExtra("username", post.getAuthor());
                             context.startActivity(intent);
                           }

                           // Only calls the default, which gives the name the standard link
                           // styling.
                           @Override
                           public void updateDrawState(TextPaint ds) {
                             super.updateDrawState(ds);
                           }
                         },
          0, finalAuthorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      authorText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, finalAuthorText.length(), 0);
      authorText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dodgerBlue)), 0, finalAuthorText.length(), 0);



      SpannableStringBuilder separatorText = new SpannableStringBuilder("  \u2022  ");
      SpannableStringBuilder allAuthorText = new SpannableStringBuilder();
      allAuthorText.append(separatorText).append(authorText);
      // The size span covers separator and name together, e.g. "  •  u/bob" drawn at 0.80 of the
      // title size.
      allAuthorText.setSpan(new RelativeSizeSpan(vs), 0, allAuthorText.length(), 0);
      spannable.append(allAuthorText);
      // ClickableSpans only get clicks with a movement method. In the feed this method sets none
      // on titleView.
      postViewHolder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    float A = vs;
    if (!full)
      A = 0.75f;

    if (viewSettings.showFlair()) {

      // Layout 100 shows flair and stickied state in their own views rather than in the title. The
      // title gets 3 lines, or 2 when flair or stickied is shown, and the separator view appears
      // only when both are.
      if (100 == base) {
        postViewHolder.titleView.setMaxLines(3);

        postViewHolder.flairTextView.setVisibility(View.GONE);
        postViewHolder.separatorView.setVisibility(View.GONE);
        postViewHolder.stickiedView.setVisibility(View.GONE);

        if (AppUtils.isValidString(post.getFlair())) {
          postViewHolder.titleView.setMaxLines(2);
          postViewHolder.flairTextView.setVisibility(View.VISIBLE);
          postViewHolder.flairTextView.setText(Html.fromHtml(post.getFlair()).toString());
        }
        if (post.isStickied()) {
          postViewHolder.titleView.setMaxLines(2);
          postViewHolder.stickiedView.setVisibility(View.VISIBLE);
          if (AppUtils.isValidString(post.getFlair())) {
            postViewHolder.separatorView.setVisibility(View.VISIBLE);
          }
        }
      } else {
        // Other layouts append flair to the title in green and a "Stickied Post" segment in red,
        // each after a bullet separator and scaled by A.
        if (AppUtils.isValidString(post.getFlair())) {

          String flair = Html.fromHtml(post.getFlair()).toString();


          SpannableStringBuilder stringBuilderText = new SpannableStringBuilder(flair);
          stringBuilderText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_100)), 0, flair.length(), 0);
          SpannableStringBuilder allStringBuilderText = new SpannableStringBuilder();
          allStringBuilderText.append(new SpannableStringBuilder("  \u2022  ")).append(stringBuilderText);
          allStringBuilderText.setSpan(new RelativeSizeSpan(A), 0, allStringBuilderText.length(), 0);

          spannable.append(allStringBuilderText);
        }
        if (post.isStickied()) {


          String fla = "Stickied Post";

          SpannableStringBuilder stringBuilderText = new SpannableStringBuilder(fla);
          // The end index 13 is the length of "Stickied Post"; changing the text means changing
          // this number, or setSpan throws once the end passes the text.
          stringBuilderText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_100)), 0, 13, 0);
          SpannableStringBuilder allStringBuilderText = new SpannableStringBuilder();
          allStringBuilderText.append(new SpannableStringBuilder("  \u2022  ")).append(stringBuilderText);
          allStringBuilderText.setSpan(new RelativeSizeSpan(A), 0, allStringBuilderText.length(), 0);

          spannable.append(allStringBuilderText);

        }
      }


    }

    // Awards show only when enabled, the award list is non-null and the total is above zero. The
    // no-break space keeps count and word on one line: 3 gives "3 Awards", 1 gives "1 Award".
    if (viewSettings.showAwards() && null != post.getAwards() && post.getTotalAwards() > 0) {

      String award = post.getTotalAwards() + "\u00a0Awards";

      if(1==post.getTotalAwards()){
        award = "1\u00a0Award";
      }


      SpannableStringBuilder awardClickable = new SpannableStringBuilder(award);

      // A tap posts an AwardsClickedEvent carrying the post's award list on the default EventBus.
      awardClickable.setSpan(new ClickableSpan() {

                               @Override
                               public void onClick(View widget) {
                                 org.greenrobot.eventbus.EventBus.getDefault().post(new AwardsClickedEvent(post.getAwards()));
                               }

                               // Left empty so the ClickableSpan adds no underline or link color;
                               // the gold color and bold come from the spans set below.
                               public void updateDrawState(TextPaint ds) {// override updateDrawState
                               }
                             },
          0, award.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


      awardClickable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gold800)), 0, award.length(), 0);
      awardClickable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, award.length(), 0);
      SpannableStringBuilder allAwardText = new SpannableStringBuilder();
      allAwardText.append(new SpannableStringBuilder("  \u2022  ")).append(awardClickable);
      allAwardText.setSpan(new RelativeSizeSpan(A), 0, allAwardText.length(), 0);

      spannable.append(allAwardText);


    }

    // Only the detail view appends NSFW and Spoiler tags: white text on a dark red or sky blue
    // background, with a space inside each end so the background pads the word, and three plain
    // spaces before the tag.
    if (full) {
      if (post.isNsfw()) {


        String fla = " NSFW ";

        SpannableStringBuilder stringBuilderText = new SpannableStringBuilder(fla);
        stringBuilderText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, fla.length(), 0);
        stringBuilderText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.darkRed)), 0, fla.length(), 0);


        SpannableStringBuilder allStringBuilderText = new SpannableStringBuilder();
        allStringBuilderText.append(new SpannableStringBuilder("   ")).append(stringBuilderText);
        allStringBuilderText.setSpan(new RelativeSizeSpan(A), 0, allStringBuilderText.length(), 0);

        spannable.append(allStringBuilderText);


      }
      if (post.isSpoiler()) {

        String fla = " Spoiler ";

        SpannableStringBuilder stringBuilderText = new SpannableStringBuilder(fla);
        stringBuilderText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, fla.length(), 0);
        stringBuilderText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.skyBlue)), 0, fla.length(), 0);

        SpannableStringBuilder allStringBuilderText = new SpannableStringBuilder();
        allStringBuilderText.append(new SpannableStringBuilder("   ")).append(stringBuilderText);
        allStringBuilderText.setSpan(new RelativeSizeSpan(A), 0, allStringBuilderText.length(), 0);

        spannable.append(allStringBuilderText);

      }
    }


    postViewHolder.titleView.setText(spannable);


    // spoilerView uses INVISIBLE, so it keeps its space when absent, while nsfwView uses GONE and
    // frees its space.
    if (post.isSpoiler()) {

      postViewHolder.spoilerView.setVisibility(View.VISIBLE);

    } else {
      postViewHolder.spoilerView.setVisibility(View.INVISIBLE);

    }
    if (post.isNsfw()) {
      postViewHolder.nsfwView.setVisibility(View.VISIBLE);
    } else {
      postViewHolder.nsfwView.setVisibility(View.GONE);
    }


    //upvote count
    String upvoteCountText;
    try {

      // The vote string is parsed as an int. 1 gives "1 vote", other numbers go through
      // AppUtils.formatCount, and a string that does not parse is shown raw with " votes"
      // appended.
      int count = Integer.parseInt(post.getUpVotes());

      if (1 == count) {
        upvoteCountText = "1 vote";
      } else {

        upvoteCountText = AppUtils.formatCount(count) + " votes";
      }

    } catch (Exception e) {

      upvoteCountText = post.getUpVotes() + " votes";

    }
    postViewHolder.upvoteCountView.setText(upvoteCountText);


    //comment count
    String commentCountText;
    try {

      // Same rule as for votes: singular for 1, a formatted count otherwise, and the raw text when
      // parsing fails.
      int count = Integer.parseInt(post.getComments());

      if (1 == count) {
        commentCountText = "1 comment";
      } else {

        commentCountText = AppUtils.formatCount(count) + " comments";
      }

    } catch (Exception e) {

      commentCountText = post.getComments() + " comments";

    }


    postViewHolder.commentCountView.setText(commentCountText);


    //post age
    String ageText = "";
    try {
      // Same age rule as in bindMessageItem, but ageText starts empty, so a formatting failure
      // clears the age instead of leaving the old one.
      String createdTime = AppUtils.formatRelativeTime(post.getCreatedUtc());
      if (createdTime.toLowerCase().endsWith("s")) {
        ageText = "just now";
      } else {
        ageText = createdTime + " ago";
      }
    } catch (Exception e) {
    }


    postViewHolder.ageView.setText(ageText);


    // myVote 1 marks like, -1 marks dislike, and any other value leaves both unmarked; the save
    // button follows isSaved.
    postViewHolder.likeButton.setLiked(1 == post.getMyVote() );
    postViewHolder.dislikeButton.setLiked(-1 == post.getMyVote());
    postViewHolder.saveButton.setLiked(post.isSaved());




    // Listeners are set on every bind and replace those of any earlier bind. The codes sent to the
    // listener are 2 for like, 3 for dislike and 4 for save, and each is sent on both press and
    // release.
    postViewHolder.likeButton.setOnLikeListener(new LikeListener() {

      @Override
      public void onLike(LikeButton likeButton) {


        // With no account selected the button is switched back off and the vote stays, yet the
        // listener is still told. Otherwise the vote becomes 1 and dislike is cleared, so the two
        // never show together.
        if (AccountStore.noneSelected()) {
          postViewHolder.likeButton.setLiked(false);
        } else {
          post.setMyVote(1);
          postViewHolder.dislikeButton.setLiked(false);
        }

        listener.onItemAction(postItem, 2);
      
      }


      @Override
      public void onUnlike(LikeButton likeButton) {
        // Unliking resets the vote to 0 without checking for an account.
        post.setMyVote(0);
        listener.onItemAction(postItem, 2);
      }

    });

    postViewHolder.dislikeButton.setOnLikeListener(new LikeListener() {

      @Override
      public void onLike(LikeButton likeButton) {

        // Mirrors the like handler: the vote becomes -1 and like is cleared, or the button turns
        // back off when no account is selected.
        if (AccountStore.noneSelected()) {
          postViewHolder.dislikeButton.setLiked(false);
        } else {
          post.setMyVote(-1);
          postViewHolder.likeButton.setLiked(false);
        }

        listener.onItemAction(postItem, 3);
       
      }

      @Override
      public void onUnlike(LikeButton likeButton) {
        post.setMyVote(0);
        listener.onItemAction(postItem, 3);

      }

    });

    postViewHolder.saveButton.setOnLikeListener(new LikeListener() {

      @Override
      public void onLike(LikeButton likeButton) {
        // Saving marks the post only when an account is selected; unsaving always clears the flag.
        if (AccountStore.noneSelected()) {
          postViewHolder.saveButton.setLiked(false);
        } else {
          post.setSaved(true);
        }
        listener.onItemAction(postItem, 4);
      }

      @Override
      public void onUnlike(LikeButton likeButton) {
        post.setSaved(false);
        listener.onItemAction(postItem, 4);
      }

    });


    // Optional views are reset to GONE before the type switch shows the ones it needs; the null
    // checks allow layouts that lack them.
    if (null != postViewHolder.selfTextView)
      postViewHolder.selfTextView.setVisibility(View.GONE);
    if (null != postViewHolder.bodyTextView)
      postViewHolder.bodyTextView.setVisibility(View.GONE);
    if (null != postViewHolder.playIcon)
      postViewHolder.playIcon.setVisibility(View.GONE);
    if (null != postViewHolder.mediaTypeLabel)
      postViewHolder.mediaTypeLabel.setVisibility(View.GONE);


    try {


      // Title and self text sizes are pixel sizes scaled by the user's text size factors. Layout
      // 100 uses the medium title size and the others the large one. An exception leaves the sizes
      // as they were.
      if (null != postViewHolder.titleView) {
        if (100 == base) {
          postViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.TEXT_SIZE_MEDIUM * AppUtils.getScaleFactor("key_title_text_size"));
        } else {
          postViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.TEXT_SIZE_LARGE * AppUtils.getScaleFactor("key_title_text_size"));
        }

      }
      if (null != postViewHolder.selfTextView)
        postViewHolder.selfTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.TEXT_SIZE_SMALL * AppUtils.getScaleFactor("key_description_text_size"));


    } catch (Exception e) {
    }

    // Non-text posts show their self text under the detail view. Type 11 uses selfTextView in the
    // switch below.
    if (full &&  11 != post.getPostType() && AppUtils.isValidString(post.getSelfTextHtml())) {
      postViewHolder.bodyTextView.setVisibility(View.VISIBLE);
      PostViewHelper.setHtml(postViewHolder.bodyTextView, post.getSelfTextHtml(), true, true);
    }

    // The post type code picks what the content area shows. 11 is text, 12 hides the link row, 13
    // shows the content URL, 14 is a gallery, 15 a link, and 16 to 18 share a video-style label
    // and icon. Other codes add nothing here.
    switch (post.getPostType()) {
      case 11: {

        postViewHolder.previewContainer.setVisibility(View.GONE);

        // Self text appears only in layout 101. The detail view renders it with spoilers; the feed
        // uses setSimpleHtml and shows no text for spoiler or NSFW posts.
        if (AppUtils.isValidString(post.getSelfTextHtml()) && 101 == base) {
          if (full) {
            postViewHolder.selfTextView.setVisibility(View.VISIBLE);
            PostViewHelper.setHtml(postViewHolder.selfTextView, post.getSelfTextHtml(), true, true);
          } else {
            if (!post.isSpoiler() && !post.isNsfw()) {
              postViewHolder.selfTextView.setVisibility(View.VISIBLE);
              PostViewHelper.setSimpleHtml(postViewHolder.selfTextView, post.getSelfTextHtml());
            }
          }
        }

        break;
      }
      case 12: {
        postViewHolder.linkContainer.setVisibility(View.GONE);
        break;
      }
      case 13: {
        postViewHolder.linkContainer.setVisibility(View.VISIBLE);
        postViewHolder.typeIcon.setImageResource(R.drawable.reddit_ui_ic_imgur_logo);
        postViewHolder.mediaLabel.setText(post.getContentUrl());
        break;
      }
      case 14: {


        // Layout 100 and the detail view show a link row, and in the detail view it names the
        // count, e.g. four images give "  Gallery (4)".
        if (100 == base || full) {
          postViewHolder.linkContainer.setVisibility(View.VISIBLE);
          postViewHolder.typeIcon.setImageResource(R.drawable.reddit_ui_ic_folder_4);
          if (full) {
            postViewHolder.mediaLabel.setText("  Gallery ("+post.getMediaGallery().size()+")");
          } else
            postViewHolder.mediaLabel.setText(R.string.gallery);

        } else if (101 == base) {
         // load gallery
          postViewHolder.galleryCounter.setText("1 / " + post.getMediaGallery().size());
          // Layout 101 in the feed gets a horizontal list with a new GalleryPostAdapter on every
          // bind, and a counter that starts at "1 / n".
          GalleryPostAdapter galleryPostAdapter = new GalleryPostAdapter(post,false,viewSettings.galleryOption(),null);
          LinearLayoutManager manager = new LinearLayoutManager(postViewHolder.titleView.getContext(),LinearLayoutManager.HORIZONTAL,false);
          postViewHolder.galleryList.setLayoutManager(manager);
          postViewHolder.galleryList.setAdapter(galleryPostAdapter);
          postViewHolder.galleryList.setOnFlingListener(null);
          // Only the counter listener of the previous bind is removed; the snap helper attached
          // in PostViewHolder keeps its own scroll listener.
          Object previousCounter = postViewHolder.galleryList.getTag(R.id.galleryList);
          if (previousCounter instanceof RecyclerView.OnScrollListener)
            postViewHolder.galleryList.removeOnScrollListener((RecyclerView.OnScrollListener) previousCounter);
          // findFirstVisibleItemPosition counts from zero and is negative when nothing is laid
          // out, a case that is skipped. Otherwise it is shown counting from one, e.g. position 2
          // of 5 reads "3 / 5".
          RecyclerView.OnScrollListener counter = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              int currentPosition = manager.findFirstVisibleItemPosition();
              if(currentPosition<0)return;
              currentPosition++;
              postViewHolder.galleryCounter.setText(currentPosition+" / " + galleryPostAdapter.getItemCount());
            }
          };
          // The listener is stored under the R.id.galleryList tag so the next bind can find and
          // remove it.
          postViewHolder.galleryList.setTag(R.id.galleryList, counter);
          postViewHolder.galleryList.addOnScrollListener(counter);

        }


        break;
      }
      case 15: {
        postViewHolder.linkContainer.setVisibility(View.VISIBLE);
        postViewHolder.typeIcon.setImageResource(R.drawable.reddit_ui_ic_link);
        postViewHolder.mediaLabel.setText(R.string.link);
        // The play icon shows on link posts in the detail view and in layout 101.
        if (null != postViewHolder.playIcon) {
          if (full || 101 == base)
            postViewHolder.playIcon.setVisibility(View.VISIBLE);
          else
            postViewHolder.playIcon.setVisibility(View.GONE);
        }
        break;
      }
      case 16:
      case 17:
      case 18: {

        int urlTextId;
        int iconId;
        // 16 uses the youtube label and icon; 17 and 18 share the file-play icon and differ only
        // in label.
        if (16 == post.getPostType()) {
          urlTextId = R.string.youtube;
          iconId = R.drawable.reddit_ui_ic_youtube_1;
        } else {
          if (17 == post.getPostType()) {
            urlTextId = R.string.giphy;
          } else {
            urlTextId = R.string.reddit_video;
          }
          iconId = R.drawable.reddit_ui_ic_file_play;
        }


        if (100 == base) {
          postViewHolder.linkContainer.setVisibility(View.VISIBLE);
          postViewHolder.typeIcon.setImageResource(iconId);
          postViewHolder.mediaLabel.setText(urlTextId);
        } else {


          // Outside layout 100 the play icon shows in the detail view, for NSFW posts that are
          // hidden or blurred, and when media is not expanded. It hides only for expanded media
          // shown without blur.
          if (full) {
            postViewHolder.linkContainer.setVisibility(View.GONE);
            postViewHolder.playIcon.setVisibility(View.VISIBLE);
          } else if (post.isNsfw() && (!viewSettings.showNsfw() || viewSettings.blurNsfw())) {
            postViewHolder.playIcon.setVisibility(View.VISIBLE);
          } else if (!viewSettings.expandMedia()) {
            postViewHolder.playIcon.setVisibility(View.VISIBLE);
          } else {
            postViewHolder.playIcon.setVisibility(View.GONE);
          }

          postViewHolder.mediaTypeLabel.setText(urlTextId);
          postViewHolder.mediaTypeLabel.setVisibility(View.VISIBLE);
        }
        break;
      }
    }


    // The post thumbnail is used as it is unless the layout is 101 or the thumbnail is not a valid
    // web URL. In those cases AppUtils.getThumbnailUrl picks one, and an invalid result falls back
    // to the post thumbnail again.
    String imageUrl = post.getThumbnail() ;



    try {
      if(101 == base  || !AppUtils.isValidString(imageUrl) || !Patterns.WEB_URL.matcher(imageUrl).matches() ){
         imageUrl = AppUtils.getThumbnailUrl(post,viewSettings,full);
        if(!AppUtils.isValidString(imageUrl)){
          imageUrl = post.getThumbnail();
        }

      }
    }catch (Exception e){

    }


    // Only a URL matching Patterns.WEB_URL counts; otherwise the branches below choose fixed
    // images by post type.
    boolean hasValidUrl = AppUtils.isValidString(imageUrl) && Patterns.WEB_URL.matcher(imageUrl).matches() ;


    if (hasValidUrl) {
      // Text posts never show a preview, even when they have a thumbnail URL.
      if (11 != post.getPostType()) {

      postViewHolder.previewContainer.setVisibility(View.VISIBLE);

      if (100 == base) {
        // Shape for layout 100: hidden NSFW gets 71, which ignores the URL; NSFW shown without
        // blur and ordinary posts get 62, rounded; blurred NSFW and spoilers get 67, blurred and
        // rounded.
        int shape;

        if (post.isNsfw()) {

          if (!viewSettings.showNsfw())
            shape = 71;
          else if (!viewSettings.blurNsfw()) {
            shape = 62;
          } else {
            shape = 67;
          }

        } else if (post.isSpoiler()) {

          shape = 67;
        } else {
          shape = 62;
        }


        loadThumbnail(context, imageUrl, R.drawable.post_feedback, postViewHolder.previewImage, shape);

      } else if (101 == base ) {


        // Layout 101 sizes previewContainer case by case, starting from WRAP_CONTENT, and the cast
        // needs the container to sit in a LinearLayout. Hidden NSFW uses the thumbnail height and
        // fixed image 70; blurred NSFW and spoilers use shape 66; otherwise 61 crops at a fixed
        // height and 63 fits at the media height or the wrapped height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) postViewHolder.previewContainer.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        int shape;


        if (post.isNsfw()) {

          if (!viewSettings.showNsfw()) {
            params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);
            shape = 70;
          } else if (!viewSettings.blurNsfw()) {
            if (13 == post.getPostType() || (14 == post.getPostType() && full) || 15 == post.getPostType()) {
              params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);
              shape = 61;
            } else if (16 == post.getPostType() || 17 == post.getPostType() || 18 == post.getPostType()) {


              // Example: a type 16 post in the feed, NSFW but not blurred, with media expanded
              // gets shape 63 and height getMediaHeight(). In the detail view, or with media not
              // expanded, it gets 61 at the card height.
              if (full || !viewSettings.expandMedia()) {
                shape = 61;
                params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_card_height);
              } else {
                shape = 63;
                params.height = post.getMediaHeight();
              }

            } else {
              shape = 63;
            }

          } else {
            if (12 == post.getPostType() || 16 == post.getPostType() || 17 == post.getPostType() || 18 == post.getPostType()) {
              params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_card_height);
            } else {
              params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);
            }

            shape = 66;
          }

        } else if (post.isSpoiler()) {

          params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);


          shape = 66;
        } else {

          if (13 == post.getPostType()) {
            params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);
            // Only the image post branch also sets previewImage's own height, through its
            // RelativeLayout params; the other branches leave that height as it was.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) postViewHolder.previewImage.getLayoutParams();
            params2.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);
            postViewHolder.previewImage.setLayoutParams(params2);
            postViewHolder.previewImage.requestLayout();
            shape = 61;
          } else if (14 == post.getPostType() && full || 15 == post.getPostType()) {


            // The condition reads as (type 14 and full) or type 15, because && binds tighter than
            // ||. A gallery in the feed falls through to the final else and gets 63.
            params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);
            shape = 61;

          } else if (16 == post.getPostType() || 17 == post.getPostType() || 18 == post.getPostType()) {


            if (full || !viewSettings.expandMedia()) {
              shape = 61;
              params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_card_height);
            } else {
              shape = 63;
              params.height = post.getMediaHeight();
            }

          } else {
            shape = 63;
          }

        }


        Log.d("TAG", "initPostView: "+post.getTitle()+"   "+params.height+"  "+shape);


        // The changed params are set back and a layout is requested so the new height applies
        // before the image loads.
        postViewHolder.previewContainer.setLayoutParams(params);
        postViewHolder.previewContainer.requestLayout();
        loadThumbnail(context, imageUrl, R.drawable.post_feedback_preview, postViewHolder.previewImage, shape);
      }
      }else {
        postViewHolder.previewContainer.setVisibility(View.GONE);
      }
    } else if (13 == post.getPostType()) {

      // Image posts without a usable URL still show a preview with fixed images, chosen by NSFW
      // state: 71 or 69 in layout 100, and 70 or 68 in layout 101 at croup_height. These shapes
      // ignore the empty URL.
      postViewHolder.previewContainer.setVisibility(View.VISIBLE);

      if (100 == base) {


        if (post.isNsfw()) {
          loadThumbnail(context, "", R.drawable.post_feedback_preview, postViewHolder.previewImage, 71);
        } else {
          loadThumbnail(context, "", R.drawable.post_feedback_preview, postViewHolder.previewImage, 69);
        }


      } else if (101 == base) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) postViewHolder.previewContainer.getLayoutParams();
        params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.croup_height);
        postViewHolder.previewContainer.setLayoutParams(params);
        postViewHolder.previewContainer.requestLayout();


        if (post.isNsfw()) {
          loadThumbnail(context, "", R.drawable.post_feedback_preview, postViewHolder.previewImage, 70);
        } else {
          loadThumbnail(context, "", R.drawable.post_feedback_preview, postViewHolder.previewImage, 68);

        }
      }
    } else if (16 == post.getPostType() || post.getPostType() == 17 || post.getPostType() == 18) {

      // Video-style posts without a URL get a thumbnail-height container and the play icon in
      // layout 101. Then the empty URL is loaded with shape 61 and post_feedback_preview as the
      // placeholder.
      if (101 == base) {


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) postViewHolder.previewContainer.getLayoutParams();
        params.height = (int) LApplication.getContext().getResources().getDimension(R.dimen.post_thumbnail_height);
        postViewHolder.previewContainer.setLayoutParams(params);
        postViewHolder.previewContainer.requestLayout();
        postViewHolder.playIcon.setVisibility(View.VISIBLE);
      }

      loadThumbnail(context, "", R.drawable.post_feedback_preview, postViewHolder.previewImage, 61);

    } else {

      // Any other post without a valid URL shows no preview.
      postViewHolder.previewContainer.setVisibility(View.GONE);
    }

    // Cross-posts show the source's subreddit and title; otherwise the block is hidden.
    if (post.getRedditCrossPost() != null) {
      postViewHolder.crossPostContainer.setVisibility(View.VISIBLE);
      postViewHolder.crossPostSubredditView.setText("r/" + post.getRedditCrossPost().getSubreddit());
      postViewHolder.crossPostTitleView.setText(post.getRedditCrossPost().getTitle());
    } else {
      postViewHolder.crossPostContainer.setVisibility(View.GONE);
    }


    // Layout 100 puts emojis into a copy of the flair text. Other layouts use the title
    // spannable already set on titleView.
    if (100 == base)
      loadFlairEmojis(post.getRichFlairLinks(), new SpannableStringBuilder(postViewHolder.flairTextView.getText()), context, postViewHolder.flairTextView);
    else
      loadFlairEmojis(post.getRichFlairLinks(), spannable, context, postViewHolder.titleView);


  }


  /**
   * Loads url into target with Glide and picks options by shape: 61 center crop, 62 center crop
   * with rounded corners, 63 fit center, 64 circle crop, 66 blur then center crop, 67 blur, crop
   * and corners. 61, 63, 66 and 67 cross-fade. 68 to 71 load fixed drawables and ignore both url
   * and placeholder. Any other shape code loads nothing, and Glide exceptions are swallowed.
   */
  public static void loadThumbnail(Context context, String url, int drawable, ImageView target, int shape) {

    try {
      // Thumbnail URLs may carry HTML entities, so "a&amp;b" becomes "a&b" before loading.
      url = Html.fromHtml(url).toString();
    } catch (Exception e) {
    }


    switch (shape) {
      case 61: {
        try {

          Glide.with(context).load(url).placeholder(drawable).transition(DrawableTransitionOptions.withCrossFade()).apply(circleOptions).into(target);

        } catch (Exception e) {
        }
        break;
      }
      case 62: {
        try {

          Glide.with(context).load(url).placeholder(drawable).apply(roundedOptions).into(target);

        } catch (Exception e) {
        }

        break;
      }
      case 63: {
        try {

          Glide.with(context).load(url).placeholder(drawable).transition(DrawableTransitionOptions.withCrossFade()).apply(fitCenterOptions).into(target);

        } catch (Exception e) {
        }

        break;
      }
      case 64: {
        try {

          Glide.with(context).load(url).placeholder(drawable).apply(centerCropOptions).into(target);

        } catch (Exception e) {
        }

        break;
      }
      case 66: {
        try {

          Glide.with(context).load(url).placeholder(drawable).transition(DrawableTransitionOptions.withCrossFade()).apply(blurOptions).into(target);
        } catch (Exception e) {
        }

        break;
      }
      case 67: {
        try {

          Glide.with(context).load(url).placeholder(drawable).transition(DrawableTransitionOptions.withCrossFade()).apply(blurRoundedOptions).into(target);
        } catch (Exception e) {
        }

        break;
      }
      case 68: {
        try {

          Glide.with(context).load(R.drawable.nsfw_no_image_crop).transition(DrawableTransitionOptions.withCrossFade()).into(target);
        } catch (Exception e) {
        }

        break;
      }
      case 69: {
        try {

          Glide.with(context).load(R.drawable.nsfw_no_image).transition(DrawableTransitionOptions.withCrossFade()).into(target);
        } catch (Exception e) {
        }

        break;
      }
      case 70: {
        try {

          Glide.with(context).load(2131231154).transition(DrawableTransitionOptions.withCrossFade()).into(target);
        } catch (Exception e) {
        }
        break;
      }
      case 71: {
        try {

          Glide.with(context).load(2131231155).transition(DrawableTransitionOptions.withCrossFade()).into(target);
        } catch (Exception e) {
        }
        break;
      }


    }
  }


  /**
   * Sets a font from the app assets on TextViews two levels below the first child of layout. That
   * first child, and each of its children, must be a ViewGroup, or the cast throws
   * ClassCastException. A new Typeface is created from assets for each TextView found.
   */
  public static void applyCustomTypeface(ViewGroup layout, Context appContext) {
    ViewGroup rootChild = (ViewGroup) layout.getChildAt(0);
    int rootChildCount = rootChild.getChildCount();
    for (int index = 0; index < rootChildCount; index++) {

      ViewGroup containerView = (ViewGroup) rootChild.getChildAt(index);
      int tabContainerChildCount = containerView.getChildCount();

      for (int i = 0; i < tabContainerChildCount; i++) {
        View child = containerView.getChildAt(i);
        if (child instanceof TextView) {
          ((TextView) child).setTypeface(Typeface.createFromAsset(appContext.getAssets(), "fonts/Amiko-Regular.ttf"));
        }
      }
    }
  }

  /**
   * Plain rendering: no spoiler handling, and no movement method is set, so the view keeps
   * whatever it had.
   */
  public static void setSimpleHtml(TextView textView, String html) {
    applyHtml(textView, html, false, false, false, false);
  }

  /**
   * Turns spoilers on. Its stackQuotes argument is passed on as disableLinks, so quotes here
   * always get BlockQuoteSpan, and LinkTouchHandler is installed only when stackQuotes is false.
   */
  public static void setHtmlWithSpoilers(TextView textView, String html, boolean stackQuotes) {
    applyHtml(textView, html, true, true, false, stackQuotes);
  }

  /**
   * Quotes always get BlockQuoteSpan and links stay enabled; spoilers controls applySpoilerSpans
   * and mdSpoilers the movement method.
   */
  public static void setHtml(TextView textView, String html, boolean spoilers, boolean mdSpoilers) {
    applyHtml(textView, html, spoilers, mdSpoilers, false, false);
  }

  /**
   * Same as setHtml, but stackQuotes lets the caller drop quote styling.
   */
  public static void setHtmlWithLinks(TextView textView, String html, boolean spoilers, boolean mdSpoilers, boolean stackQuotes)
  {
    applyHtml(textView, html, spoilers, mdSpoilers, stackQuotes, false);
  }


  /**
   * Renders html into textView: decode twice, trim trailing whitespace, flatten relative sizes,
   * replace or drop quote spans, set the text, maybe install LinkTouchHandler, then maybe add
   * spoiler spans. Nothing changes when AppUtils.isValidString rejects html. Any exception is
   * swallowed and can leave the view with its earlier text.
   */
  public static void applyHtml(TextView textView, String html, boolean spoilers, boolean mdSpoilers, boolean stackQuotes, boolean disableLinks
  ) {
    if (!AppUtils.isValidString(html))
      return;

    try {
      Spanned spanned = Html.fromHtml(html);
      // The first parse turns escaped entities into markup text and the second applies that
      // markup. For example, "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" and then a bold "x".
      spanned = Html.fromHtml(spanned.toString());
      // Block tags such as paragraphs leave trailing newlines after parsing; trimming keeps blank
      // lines off the bottom of the view.
      CharSequence trimmed = trimTrailingWhitespace(spanned);

      SpannableStringBuilder spannable = new SpannableStringBuilder(trimmed);

      // Each RelativeSizeSpan is replaced by one of size 1 over the same range with the same
      // flags, so headings and small text render at the view's normal size.
      RelativeSizeSpan[] relativeSizeSpan = spannable.getSpans(0, trimmed.length(), RelativeSizeSpan.class);
      for (RelativeSizeSpan span : relativeSizeSpan) {
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);
        int flags = spannable.getSpanFlags(span);
        spannable.removeSpan(span);
        spannable.setSpan(new RelativeSizeSpan(1f), start, end, flags);
      }



      // A transparent highlight hides the color a pressed link would otherwise get.
      textView.setHighlightColor(ContextCompat.getColor(LApplication.getContext(),android.R.color.transparent));

      QuoteSpan[] quoteSpans = spannable.getSpans(0, spannable.length(), QuoteSpan.class);
      for (QuoteSpan span : quoteSpans) {
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);
        int flags = spannable.getSpanFlags(span);
        spannable.removeSpan(span);
        // With stackQuotes the quote span is removed and nothing replaces it, so quoted text shows
        // as plain text.
        if(!stackQuotes) {
          spannable.setSpan(new BlockQuoteSpan(0, ContextCompat.getColor(LApplication.getContext(), R.color.blue900), 8f, 15f), start, end, flags);
        }
      }

      textView.setText(spannable);
      // The movement method is set only when mdSpoilers is true and links are not disabled;
      // otherwise the view keeps the one it had.
      if(mdSpoilers && !disableLinks)textView.setMovementMethod(LinkTouchHandler.getInstance());




      // This has to come after setText, because applySpoilerSpans reads the text just set and
      // replaces it.
      if (spoilers)
        applySpoilerSpans(textView, html);


    } catch (Exception e) {

    }
  }



  /**
   * Fetches each distinct image in a rich flair list and swaps every matching ":name:" token in
   * text for a 32 by 32 pixel ImageSpan, setting text on textView again. text is returned at once,
   * and the spans arrive later from Glide callbacks that change that same builder. An empty list
   * returns right away, and a null list or any other exception is swallowed, still returning text.
   */
  public static SpannableStringBuilder loadFlairEmojis(List<FlairRichtextItem> richtextFlairItems, SpannableStringBuilder text, Context context, TextView textView) {
    try {

      HashMap<String, Boolean> imageMap = new HashMap<>();

      if (richtextFlairItems.size() == 0)
        return text;

      for (int i = 0; i < richtextFlairItems.size(); i++) {

        FlairRichtextItem flair = richtextFlairItems.get(i);

        // Items whose e field is "text" carry no image and are skipped.
        if (flair.getE().equals("text")) continue;

        // The key is the last path segment of the image URL, e.g. "a/b/smile.png" gives
        // "smile.png", searched as ":smile.png:". imageMap makes each key load once per call, even
        // when the list repeats it.
        String[] fileName = flair.getU().split("/");
        String key = fileName[fileName.length - 1];
        if (!imageMap.containsKey(key)) {

          imageMap.put(key, true);

          Glide.with(context).asBitmap()
                  .load(flair.getU())
                  .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                      // A callback can arrive after the view was bound to other text. The string
                      // comparison drops the bitmap unless the view still shows this text.
                      if (!text.toString().equals(textView.getText().toString())) return;

                      String[] fileName = flair.getU().split("/");
                      String key = fileName[fileName.length - 1];
                      if (!imageMap.containsKey(key)) {

                        imageMap.put(key, true);
                      }


                      // Matching ignores case and runs over the builder's current string, so every
                      // occurrence of the token gets the same bitmap.
                      Pattern p = Pattern.compile(":" + key + ":", Pattern.CASE_INSENSITIVE);
                      Matcher m = p.matcher(text.toString());
                      while (m.find()) {
                        CrashLogger.logWarning("flairmanger", "pattern found" +flair.getU());

                        int start = m.start();
                        int end = m.end();


                        Drawable d = new BitmapDrawable(context.getResources(), resource);
                        // The bounds are fixed at 32 by 32 pixels, whatever the size of the
                        // bitmap.
                        d.setBounds(0, 0, 32, 32);
                        ImageSpan imageSpan = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);

                        text.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The text is set again after each span so the view draws the new image.
                        textView.setText(text);

                      }

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                  });
        }
      }
    } catch (Exception e) {
    }
    return text;
  }



  /**
   * Hides spoiler text as black on black. If the html, decoded once, contains md-spoiler-text span
   * markup, the spoilers there are rebuilt as marked links. Otherwise the >!text!< markers in the
   * view's current text are stripped, and each enclosed run gets black spans plus a ClickableSpan
   * that reveals it on tap.
   */
  public static void applySpoilerSpans(final TextView textView, String html)
  {

    // The match is non-greedy, so ">!a!< b >!c!<" gives two matches rather than one spanning both.
    // The matcher holds the view's text as it is now, before either branch replaces it.
    Pattern p = Pattern.compile(">!.*?!<", Pattern.CASE_INSENSITIVE);
    Matcher m = p.matcher(textView.getText());

    // One decode turns escaped markup such as &lt;span ...&gt; into literal tags, which the
    // contains check then finds.
    String text = Html.fromHtml(html).toString();


    if (AppUtils.isValidString(html) && text.contains("<span class=\"md-spoiler-text\">")) {

      String fromhtml = Html.fromHtml(html).toString();

      // Split example: "a<span class="md-spoiler-text">x</span> b" gives "a" and "x</span> b". The
      // second piece's text up to "</span>" is the key "x". It is rebuilt as the span tag, a link
      // whose href is the marker prefix plus "x", the link text "x", and the rest, "</span> b".
      String split[] = fromhtml.split("<span class=\"md-spoiler-text\">");

      StringBuilder modified = new StringBuilder(split[0]);

      for (int i = 1; i < split.length; i++) {

         CrashLogger.logWarning("spoilers",  split[i]);


        int index = split[i].indexOf("</span>");
        String key = split[i].substring(0, index);
        modified.append("<span class=\"md-spoiler-text\">");

        // spoiler text is wrapped in a marker link so it can be found again after parsing
        modified.append("<a ");
        modified.append(" href=\"");
        modified.append("https://#com.codeorigin.spoiler#");
        modified.append(key);
        modified.append("\">");
        modified.append(key);
        modified.append("</a>");
        modified.append(split[i].substring(index));



      }

      CrashLogger.logWarning("modified",modified.toString());

       // Parsing the rebuilt markup turns each marker link into a URLSpan whose URL contains the
       // marker prefix.
       SpannableStringBuilder spannable = new SpannableStringBuilder( Html.fromHtml(modified.toString()));

      CrashLogger.logWarning("modified",spannable.toString());

      URLSpan[] urlSpans = spannable.getSpans(0, fromhtml.length(), URLSpan.class);
      for (URLSpan span : urlSpans) {
        // Marker spans get a black background and foreground. The URLSpan itself stays, so a tap
        // handled by LinkTouchHandler posts its marker URL in an OpenUrlEvent2.
        if (span.getURL().contains("https://#com.codeorigin.spoiler#")) {
          int start = spannable.getSpanStart(span);
          int end = spannable.getSpanEnd(span);
          int flags = spannable.getSpanFlags(span);


          spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(LApplication.getContext(), R.color.black)), start, end, flags);
          spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LApplication.getContext(), R.color.black)), start, end, flags);

        }
      }

      textView.setText(spannable);

    } else {
      // Marker branch: edited starts as a copy of the view's text and gathers every change, and
      // the view is reset to it after each match.
      String encoded = textView.getText().toString();


      SpannableStringBuilder edited = new SpannableStringBuilder(textView.getText());
      int offset = 0;
      // The matcher runs over the text as it was before any edits, while edited loses 4 characters
      // per handled match, so every later match position is shifted left by the running offset.
      while (m.find()) {

        int start = m.start() - offset;
        int end = m.end() - offset;

        if (end > encoded.length()) {
          continue;
        }


        // strip the ">!" and "!<" markers
        SpannableStringBuilder ssb = edited.delete(start, start + 2);
        CrashLogger.logWarning("removing","1: "+ssb.toString());

        edited = ssb.delete(end - 4, end - 2);
        CrashLogger.logWarning("removing","2: "+edited.toString());

        // Example: in "a >!x!< b" the match runs from 2 to 7. Deleting 2..4 and then 3..5 leaves
        // "a x b", and the span runs from 2 to 7 minus 4, that is 3, covering "x". A second match
        // is shifted left by 4 more.
        int finalStart = m.start() - offset;
        offset += 4;
        int finalEnd = m.end() - offset;


        edited.setSpan(new BackgroundColorSpan(ContextCompat.getColor(LApplication.getContext(), R.color.black)), finalStart, finalEnd, 0);
        edited.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LApplication.getContext(), R.color.black)), finalStart, finalEnd, 0);

        // A tap reads this span's range from the tapped view's text, adds a white foreground over
        // that range on a copy of textView's text while the black background stays, and sets the
        // copy on the tapped view.
        edited.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View view) {

            TextView tv = (TextView) view;


            Spanned s = (Spanned) tv.getText();
            int start = s.getSpanStart(this);
            int end = s.getSpanEnd(this);

            SpannableStringBuilder revealed = new SpannableStringBuilder(textView.getText());


            revealed.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LApplication.getContext(), R.color.white)), start, end, 0);

            tv.setText(revealed);


          }

          // Paints the span's text black, so before a tap it matches the black background.
          public void updateDrawState(TextPaint ds) {// override updateDrawState
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(LApplication.getContext(), R.color.black));


          }
        }, finalStart, finalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(edited);


      }

    }
  }

  /**
   * Returns source without its trailing whitespace. Null gives "", and empty or all-whitespace
   * input gives an empty subsequence. Example: "ab" followed by a space and a newline has length
   * 4; the scan stops at index 1 and returns "ab".
   */
  public static CharSequence trimTrailingWhitespace(CharSequence source) {

    if(source == null)
      return "";

    int i = source.length();

    while (--i >= 0 && Character.isWhitespace(source.charAt(i)))
    {
    }

    return source.subSequence(0, i+1);
  }
  /**
   * Movement method installed by applyHtml. It sends taps on link spans to EventBus and runs other
   * clickable spans directly. A single shared instance is created on the first request.
   */
  public static class LinkTouchHandler extends LinkMovementMethod {

    private static LinkTouchHandler instance;

    public static LinkTouchHandler getInstance() {

      if (instance == null)
        instance = new LinkTouchHandler();

      return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

      int action = event.getAction();

      // Only ACTION_UP is handled, and LinkMovementMethod's own handling is never called. Other
      // actions, and taps away from a clickable span, return false and are not consumed.
      if (action == MotionEvent.ACTION_UP) {
        ((View)widget.getParent()).setPressed(false);
        // Touch coordinates become layout coordinates by subtracting padding and adding scroll,
        // e.g. x 50 with 16 padding and no scroll gives 34. Together with the line found from y,
        // this gives a character offset.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // URLSpan is itself a ClickableSpan, so it is tested first; the second lookup therefore
        // acts only on other clickable spans at that offset, such as spoiler spans.
        URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

        if (link.length != 0) {
          // The URL goes out in an OpenUrlEvent2 with true as its second argument. Only the first
          // span found at the offset is used.
          org.greenrobot.eventbus.EventBus.getDefault().post(new OpenUrlEvent2(link[0].getURL(), true));
          return true;
        }

        ClickableSpan[] clickable = buffer.getSpans(off, off, ClickableSpan.class);
        if (clickable.length != 0) {
          clickable[0].onClick(widget);
          return true;
        }

      }
      return false;
    }


  }
}
