/*
 * Turns Reddit API JSON into the app's model objects: post listings, threaded comment trees, a
 * user's comment page and submit-post responses. Each listed post comes in twice, as a Gson-mapped
 * Post and as the raw JSONObject at the same index, and both are needed: parsePost copies plain
 * fields from the Post, while classifyPost and the awards code read the raw JSON. Comments are
 * flattened depth-first into one list, because parseCommentChildren and addReplies call each
 * other, and "more" records stay in that list as load-more rows. mergeNewPosts later splices a
 * fetched batch in place of such a row, and trimLoadMore shrinks the row's pending ids. Most
 * methods log a failure and return partial or default results; mergeNewPosts rethrows.
 */
package app.parser;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.common.RequestState;
import app.model.Award;
import app.model.Comment;
import app.model.LoadMoreState;

import android.text.Html;

import com.lorrovia.reddit.network.response.Children;
import com.lorrovia.reddit.network.response.ItemGallery;
import com.lorrovia.reddit.network.response.Post;
import com.lorrovia.reddit.network.response.PostResponseJson;
import com.lorrovia.reddit.network.response.RedditComment;
import com.lorrovia.reddit.network.response.RedditComments;
import com.lorrovia.reddit.network.response.RedditCrossPost;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.searchresult.links.FlairRichtextItem;
import com.lorrovia.reddit.network.response.submitpost.ResponseSubmitPost;
import com.lorrovia.reddit.network.response.submitpost.finalresponse.PostSubmittedCustomResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the class is abstract, so it is not instantiated directly.
 */
public abstract class RedditParser {


    /**
     * Handles the recursive step of comment flattening: it passes the comment's "replies" listing
     * to parseCommentChildren at depth + 1, and that method calls back here for every reply, so
     * each subtree lands directly after its parent. Any failure, including a missing "replies"
     * key, is logged; the subtree is dropped, and entries already appended stay in the list.
     */
    private static void addReplies(ArrayList<Comment> comments, JSONObject json, int depth, String postAuthor,boolean showAutoModerator) {

        try {
            // "replies" is an empty string if there are none
            if (json.get("replies").equals("")) {
                return;
            }
            // A non-empty "replies" value is a listing object, and the comments sit under
            // data.children.
            JSONArray data =
                    json.getJSONObject("replies").getJSONObject("data").getJSONArray("children");
            parseCommentChildren(comments, data, depth, postAuthor,showAutoModerator);
        } catch (Exception e) {
            CrashLogger.recordError(e);
        }
    }

    /**
     * Builds one ItemGallery per entry of gallery_data.items, in that order, by looking each
     * media_id up in media_metadata. Each gallery item gets a full-size URL followed by up to four
     * preview URLs. A JSONException ends the loop, and the items built so far are returned.
     */
    private static ArrayList<ItemGallery> parseGalleryItems(JSONObject data) {
        JSONObject mediaMetadata;
        JSONArray galleryItems;
        ArrayList<ItemGallery> itemGalleries = new ArrayList<>();
        String caption = "";
        try {
            mediaMetadata = data.getJSONObject("media_metadata");
            galleryItems = data.getJSONObject("gallery_data").getJSONArray("items");
            for (int i = 0; i < galleryItems.length(); i++) {
                String mediaId = galleryItems.getJSONObject(i).getString("media_id");
                try {
                    // Caption is optional. It is reset to "" on a miss so that a previous item's
                    // caption is not carried over.
                    caption = galleryItems.getJSONObject(i).getString("caption");
                } catch (Exception e) {
                    caption = "";
                }

                String mediaFormat = mediaMetadata.getJSONObject(mediaId).getString("m");
                String mediaUrl;
                // The "jpg" test comes first. A format containing "jpeg" does not contain "jpg",
                // so it still reaches the next branch. Every other format gets the .png extension.
                if (mediaFormat.contains("jpg")) {
                    mediaUrl = "https://i.redd.it/" + mediaId + ".jpg";
                    CrashLogger.logDebug("GALLERY", mediaUrl);
                } else if (mediaFormat.contains("jpeg")) {
                    mediaUrl = "https://i.redd.it/" + mediaId + ".jpeg";
                    CrashLogger.logDebug("GALLERY", mediaUrl);
                } else {
                    mediaUrl = "https://i.redd.it/" + mediaId + ".png";
                    CrashLogger.logDebug("GALLERY", mediaUrl);
                }

                ArrayList<String> imagesUrl = new ArrayList<>();

                if (AppUtils.isValidString(mediaUrl))
                    imagesUrl.add(mediaUrl);

                // previews from the largest down, at most four
                JSONArray previewImages = mediaMetadata.getJSONObject(mediaId).getJSONArray("p");
                // Reads "p" from its last entry backwards and breaks after j == 3. With six
                // previews, indices 5, 4, 3 and 2 are added, so each item holds at most five URLs.
                // Html.fromHtml unescapes entities such as "&amp;" in the URLs.
                for (int j = 0; j < previewImages.length(); j++) {
                    imagesUrl.add(Html.fromHtml(previewImages.getJSONObject((previewImages.length() - 1) - j).getString("u")).toString());
                    if (j > 2) {
                        break;
                    }
                }

                itemGalleries.add(new ItemGallery(imagesUrl, caption));
            }
        } catch (JSONException e) {
            CrashLogger.recordError(e);

        }

        return itemGalleries;
    }

    /**
     * Checks only the first preview image. A missing preview, an empty images array or any null
     * along the chain throws, and that is caught as false.
     */
    private static boolean hasGif(Post post) {
        try {
            if (post.getPreview().getImages()[0].getVariants().getGif() != null) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Splices a fetched batch into the flattened list in place of the load-more row that asked for
     * it, mutating mComments. It returns a raw list holding [insert position, item count] for
     * list-change notifications. newItems must be non-empty, since get(0) is read first. If no
     * matching row is found in the reply branch, the list is left unchanged and the result is
     * empty.
     */
    public static ArrayList mergeNewPosts(ArrayList<Comment> mComments, ArrayList<Comment> newItems) {

        ArrayList changes = new ArrayList();

        try {
            // The batch's type is decided by the first new item's parent alone.
            if (newItems.get(0).getParentId().startsWith("t3_")) {
                // these are now, top level comments additional comments, just append them
                Comment rootLoadMoreComment = mComments.remove(mComments.size() - 1);
                // The removed last element is taken to be the root load-more row. Removing it
                // before addAll puts the new items where it stood.
                mComments.addAll(newItems);

                // trimLoadMore drops up to 25 ids from the front of the pending list; it does not
                // match them against the ids that arrived.
                rootLoadMoreComment = trimLoadMore(rootLoadMoreComment, newItems);

                // Example: 10 entries with the row last. Removing the row leaves 9, and adding 5
                // gives 14, so the position is 14 - 5 = 9, which is where the row was, and the
                // count is 5.
                changes.add(mComments.size() - newItems.size());  // position
                changes.add(newItems.size()); // counts

                // The load-more row comes back only while unfetched child ids remain. Otherwise it
                // disappears.
                if (rootLoadMoreComment.getLoadMore().getChildren().size() > 0) {
                    // The state goes back to REQUEST_IDLE before the row is re-added, so the
                    // reused row does not keep the state of the request that just finished.
                    rootLoadMoreComment.getLoadMore().setState(RequestState.REQUEST_IDLE);
                    mComments.add(rootLoadMoreComment);
                }
                return changes;
            } else {
                // find first child comments, find root load more comment index
                for (int i = 0; i < mComments.size(); i++) {
                    // First finds the parent of the first new item, then scans from there for the
                    // load-more row under that same parent.
                    if (mComments.get(i).getName().equals(newItems.get(0).getParentId())) {
                        // it is child of the first loaded item, if we remove it we should add child at it's place.
                        for (int j = i; j < mComments.size(); j++) {
                            // Scans from the parent's own index for a row that is both a "more"
                            // placeholder and has the same parent. Rows of other parents in
                            // between are passed over.
                            if (mComments.get(j).getParentId().equals(newItems.get(0).getParentId()) && mComments.get(j).isMore()) {
                                // backup root load more comment
                                Comment more = mComments.remove(j);

                                // update recyclerview
                                changes.add(j);  // position
                                changes.add(newItems.size()); // counts

                                // Inserting at j + k keeps the batch in order at positions j to j
                                // + n - 1 and shifts the rest down.
                                for (int k = 0; k < newItems.size(); k++) {
                                    mComments.add(j + k, newItems.get(k));
                                }
                                more = trimLoadMore(more, newItems);
                                if (more.getLoadMore().getChildren().size() > 0) {
                                    more.getLoadMore().setState(RequestState.REQUEST_IDLE);
                                    // The row goes right after the batch. Example: row at 7 with 3
                                    // new items gives the items at 7, 8 and 9 and the row at 10.
                                    // The returned count covers only the new items.
                                    mComments.add(j + newItems.size(), more);
                                }
                                break;
                            }
                        }
                        // Only the first entry whose name matches the parent id is used, even if
                        // no load-more row follows it.
                        break;
                    }
                }
                return changes;
            }


        } catch (Exception e) {
            CrashLogger.recordError(e);
            // Errors are logged and rethrown. Changes already made to mComments, such as a removed
            // row, are not undone.
            throw e;
        }
    }

    /**
     * Parses a post's comment listing from depth 0. If parsing fails, the comments gathered up to
     * that point are still returned.
     */
    public static RedditPostComments parseComments(JSONArray data, String postAuthor, boolean showAutoModerator) {
        RedditPostComments postComments = new RedditPostComments();
        ArrayList<Comment> comments = new ArrayList<>();
        try {
            parseCommentChildren(comments, data, 0, postAuthor, showAutoModerator);
        } catch (Exception e) {
            CrashLogger.recordError(e);
        }
        postComments.setItemComments(comments);

        return postComments;
    }

    /**
     * Pairs index i of the Gson listing with index i of the raw children array, so both must come
     * from the same response in the same order. The after and before paging cursors are copied as
     * is. A post that throws is logged and skipped, and a null from parsePost is dropped, so the
     * result can be shorter than the input.
     */
    public static RedditPosts parsePosts(PostResponseJson postResponseJson, JSONArray children, String postAuthor, boolean addNsfw) {
        RedditPosts redditPosts = new RedditPosts();

        redditPosts.setAfter(postResponseJson.getData().getAfter());
        redditPosts.setBefore(postResponseJson.getData().getBefore());
        // 25 is only the initial capacity. The list grows as needed.
        ArrayList<RedditPost> redditParsedPost = new ArrayList<>(25);


        ArrayList<Children> childrenObjects = postResponseJson.getData().getChildren();

        for (int i = 0; i < childrenObjects.size(); i++) {
            RedditPost parsedPost = null;
            try {
                Post post = childrenObjects.get(i).getData();
                // When addNsfw is false, posts marked over_18 are skipped before any parsing.
                if (addNsfw || !post.isOver18()) {
                    JSONObject json = children.getJSONObject(i).getJSONObject("data");

                    parsedPost = parsePost(post, json, postAuthor);

                    if (parsedPost != null) {
                        redditParsedPost.add(parsedPost);
                    }

                }
            } catch (Exception e) {
                CrashLogger.logDebug("error_parser", "pos : " + i + ", " + e.getMessage());
            }
        }
        redditPosts.setRedditPosts(redditParsedPost);
        return redditPosts;
    }

    /**
     * Reads one comment record in one of two shapes. A "more" record becomes a load-more
     * placeholder carrying its pending child ids. Any other record becomes a full comment. A
     * Comment is always returned: on failure it holds only the fields set before the exception,
     * and a null author is how parseCommentChildren recognises a filtered or broken one.
     */
    private static Comment parseComment(JSONObject child, int depth, boolean isMore, String postAuthor,boolean showAutoModerator) {
        Comment comment = new Comment();

        try {

            if (isMore) {
                comment.setMore(true);
                LoadMoreState loadMoreState = new LoadMoreState();

                loadMoreState.setDepth(child.getInt("depth"));
                loadMoreState.setId(child.getString("id"));
                loadMoreState.setParentId(child.getString("parent_id"));
                loadMoreState.setName(child.getString("name"));
                loadMoreState.setCount(child.getInt("count"));

                // These child ids are the comments still to fetch. trimLoadMore later removes them
                // from the front in batches of up to 25.
                JSONArray childrenArray = child.getJSONArray("children");

                for (int i = 0; i < childrenArray.length(); i++) {
                    loadMoreState.getChildren().add(childrenArray.getString(i));
                }

                comment.setParentId(loadMoreState.getParentId());
                comment.setName(loadMoreState.getName());
                comment.setLoadMore(loadMoreState);
                comment.setDepth(loadMoreState.getDepth());
                // A placeholder whose parent id is "t1__" is flagged as deleted.
                // parseCommentChildren then gives it the id of the entry before it.
                if (comment.getParentId().equals("t1__")) {
                    comment.setDeleted(true);
                }

                return comment;
            }

            // Returns an empty Comment with a null author. The caller drops it and never parses
            // its replies.
            if (!showAutoModerator && child.getString("author").equals("AutoModerator")) {
                return comment;
            }
            comment.setMore(false);
            comment.setBody(child.getString("body"));
            comment.setBodyHtml(child.getString("body_html"));
            comment.setAuthor(child.getString("author"));
            comment.setTotalAwards(child.getInt("total_awards_received"));
            comment.setId(child.getString("id"));


            comment.setName(child.getString("name"));
            comment.setParentId(child.getString("parent_id"));

            comment.setScore(child.getInt("score"));
            comment.setScoreHidden(child.getBoolean("score_hidden"));
            comment.setSaved(child.getBoolean("saved"));
            // The isNull check makes a JSON null come through as Java null rather than as text.
            comment.setAuthorFlairText(child.isNull("author_flair_text") ? null : child.getString("author_flair_text"));
            comment.setPermalink(child.getString("permalink"));
            comment.setSubmitter(child.getBoolean("is_submitter")); // submitter
            comment.setArchived(child.getBoolean("archived"));
            // optBoolean makes a missing "stickied" read as false instead of aborting the parse.
            comment.setSticky(child.optBoolean("stickied"));
            // postAuthor must be non-null. Otherwise the exception is caught below and the comment
            // keeps only the fields set so far.
            comment.setOp(postAuthor.equals(comment.getAuthor()));
            String likes = child.getString("likes");

            //all awards

            JSONArray awardings = child.getJSONArray("all_awardings");
            // Awards and author flair share one silent catch. If any award fails, no awards are
            // set and the flair step is skipped. If the flair fails, the awards are already set.
            try {
                Award[] awards = new Award[awardings.length()];
                for (int i = 0; i < awardings.length(); i++) {
                    Award award = new Award();
                    award.setName(awardings.getJSONObject(i).getString("name"));
                    award.setIconUrl(Html.fromHtml(awardings.getJSONObject(i).getString("icon_url")).toString());
                    award.setCount(awardings.getJSONObject(i).getInt("count"));

                    JSONArray resizedIcons = awardings.getJSONObject(i).getJSONArray("resized_icons");
                    if (resizedIcons.length() > 0) {
                        // When resized icons exist, the last one replaces the icon_url value.
                        award.setIconUrl(Html.fromHtml(resizedIcons.getJSONObject(resizedIcons.length() - 1).getString("url")).toString());
                    }
                    awards[i] = award;
                }

                comment.setAwards(awards);

                //author_flair_richtext
                ArrayList<FlairRichtextItem> flairRichtextItems = new ArrayList<>();
                JSONArray linkFlairRichText = child.getJSONArray("author_flair_richtext");
                if (linkFlairRichText.length() > 0) {
                    String elementType, elementText, url;
                    for (int i = 0; i < linkFlairRichText.length(); i++) {
                        elementType = "";
                        elementText = "";
                        url = "";
                        // Keys "e", "a" and "u" are each optional and default to "". The "a" value
                        // is stored through setT.
                        JSONObject javaObject = (JSONObject) linkFlairRichText.get(i);

                        try {
                            elementType = javaObject.getString("e");
                        } catch (Exception e) {
                        }
                        try {
                            elementText = javaObject.getString("a");
                        } catch (Exception e) {
                        }
                        try {
                            url = javaObject.getString("u");
                        } catch (Exception e) {
                        }

                        FlairRichtextItem flairRichtextItem = new FlairRichtextItem();
                        flairRichtextItem.setU(url);
                        flairRichtextItem.setE(elementType);
                        flairRichtextItem.setT(elementText);
                        flairRichtextItems.add(flairRichtextItem);
                    }
                }
                comment.setFlairRichtext(flairRichtextItems);

            } catch (Exception e) {

            }

            // likes was read as text, so only "true" and "false" give a vote. Any other value,
            // such as a JSON null, gives 0.
            if (likes.equals("false")) {
                comment.setMyVote(-1);
            } else if (likes.equals("true")) {
                comment.setMyVote(1);
            } else {
                comment.setMyVote(0);
            }
            // Read after the awards step. A failure here still leaves a comment with its author,
            // so it is kept, but without a time or depth.
            comment.setCreatedUtc(child.getDouble("created_utc"));
            comment.setDepth(child.getInt("depth"));

        } catch (Exception e) {
            CrashLogger.recordError(e);
        }

        return comment;
    }

    /**
     * Copies the Gson Post into a RedditPost, then lets classifyPost pick the type from both the
     * Post and the raw JSON. Any exception before the awards step returns null, and parsePosts
     * skips that post. An awards failure only leaves the awards unset.
     */
    public static RedditPost parsePost(Post post, JSONObject child, String postAuthor) {


        RedditPost parsedPost;
        try {
            parsedPost = new RedditPost();
            parsedPost.setName(post.getName());
            parsedPost.setId(post.getId());
            parsedPost.setTitle(post.getTitle());

            //rich text flair
            parsedPost.setRichFlairLinks(post.getLinkFlairRichtext());

            parsedPost.setSelfText(post.getSelfText());
            parsedPost.setSelfTextHtml(post.getSelfTextHtml());

            // fromHtml unescapes entities, e.g. "&amp;" becomes "&".
            parsedPost.setThumbnail(Html.fromHtml(post.getThumbnail()).toString());

            try {
                // For media whose type contains "youtube", the oembed thumbnail replaces the
                // default thumbnail. A failure keeps the default.
                if (post.getMedia() != null && post.getMedia().getType() != null && post.getMedia().getType().contains("youtube")) {
                    parsedPost.setThumbnail(Html.fromHtml(post.getMedia().getOembed().getThumbnailUrl()).toString());
                }
            } catch (Exception e) {
                // keep the default thumbnail
            }

            try {
                ArrayList<String> mediaUrls = new ArrayList<>();
                int j = 0;
                try {
                    // Walks the resolutions from the last to the first and breaks once j exceeds
                    // 3. Six resolutions give indices 5, 4, 3 and 2.
                    for (int i = post.getPreview().getImages()[0].getResolutions().length - 1; i >= 0; i--) {

                        mediaUrls.add(Html.fromHtml(post.getPreview().getImages()[0].getResolutions()[i].getUrl()).toString());
                        j++;
                        if(j>3){
                            // keep at most four resolutions, largest first
                            break;
                        }
                    }
                } catch (Exception e) {
                    // If any resolution fails, the partial list is cleared and replaced by the
                    // single source URL. If that also fails, the outer catch leaves the high-res
                    // list unset.
                    mediaUrls.clear();
                    mediaUrls.add(post.getPreview().getImages()[0].getSource().getUrl());
                }
                parsedPost.setThumbnailHighRes(mediaUrls);
            } catch (Exception e) {
                // no thumbnails
            }

            parsedPost.setAuthor(post.getAuthor());
            parsedPost.setSubreddit(post.getSubreddit());

            parsedPost.setUpVotes(post.getScore());
            parsedPost.setComments(post.getComments());
            parsedPost.setSuggestedSort(post.getSuggestedSort());
            // getLikes is a nullable Boolean: null gives 0, false gives -1 and true gives 1.
            if (post.getLikes() == null) {
                parsedPost.setMyVote(0);
            } else if (!post.getLikes()) {
                parsedPost.setMyVote(-1);
            } else if (post.getLikes()) {

                parsedPost.setMyVote(1);
            }
            parsedPost.setSaved(post.isSaved());
            parsedPost.setStickied(post.isStickied());
            parsedPost.setSpoiler(post.isSpoiler());

            parsedPost.setNsfw(post.isOver18());
            parsedPost.setHidden(post.isHidden());
            parsedPost.setArchived(post.isArchived());
            parsedPost.setFlair(post.getFlair());
            parsedPost.setSelfSubmitter(postAuthor.equals(post.getAuthor()));


            // Sets the post type and any media fields. It catches its own errors, falling back to
            // type 13, so it does not trigger the null return.
            classifyPost(child, post, parsedPost);

            parsedPost.setPostUrl("https://www.reddit.com" + post.getPermalink());
            parsedPost.setContentUrl(post.getUrl());
            parsedPost.setPermalink(post.getPermalink());

            parsedPost.setCreatedUtc(post.getCreated());
            parsedPost.setTotalAwards(post.getTotalAwards());
        } catch (Exception e) {
            return null;
        }

        //all awards
        try {
            JSONArray awardings = child.getJSONArray("all_awardings");

            Award[] awards = new Award[awardings.length()];
            for (int i = 0; i < awardings.length(); i++) {
                Award award = new Award();
                award.setName(awardings.getJSONObject(i).getString("name"));
                award.setIconUrl(Html.fromHtml(awardings.getJSONObject(i).getString("icon_url")).toString());
                award.setCount(awardings.getJSONObject(i).getInt("count"));

                JSONArray resizedIcons = awardings.getJSONObject(i).getJSONArray("resized_icons");
                if (resizedIcons.length() > 0) {
                    award.setIconUrl(Html.fromHtml(resizedIcons.getJSONObject(resizedIcons.length() - 1).getString("url")).toString());
                }
                awards[i] = award;
            }
            parsedPost.setAwards(awards);

        } catch (Exception e) {
            // no awards
        }

        return parsedPost;
    }

    /**
     * Tries two response shapes. First, the Gson model: an empty errors list means success with
     * data.url. Second, a shape with a "success" flag and a "jquery" array. Returns null only when
     * the second shape also fails to parse. Any exception in the first shape, including a missing
     * json object, moves on to the second.
     */
    public static PostSubmittedCustomResponse parseSubmitResponse(String response) {
        PostSubmittedCustomResponse responsePostSubmitted = new PostSubmittedCustomResponse();
        try {
            ResponseSubmitPost submitPost = new Gson().fromJson(response, ResponseSubmitPost.class);
            if (submitPost.getJson().getErrors().size() == 0) {
                responsePostSubmitted.setSuccess(true);
                responsePostSubmitted.setNewPostUrl(submitPost.getJson().getData().getUrl());
            } else {
                responsePostSubmitted.setSuccess(false);
                // Each error is a list, and element 1 of the first error becomes the message.
                responsePostSubmitted.setErrorMessage(submitPost.getJson().getErrors().get(0).get(1));
            }
            return responsePostSubmitted;
        } catch (Exception exception) {
            // fall back to the "success"/"jquery" response format
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                responsePostSubmitted.setSuccess(success);
                if (success) {
                    // Looks for the first entry whose third element is "call" and whose fourth
                    // element starts with a subreddit URL. If success is true but none matches,
                    // success is reported with no URL.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("jquery");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            if (jsonArray.getJSONArray(j).getString(2).equals("call")) {
                                String url = jsonArray.getJSONArray(j).getJSONArray(3).getString(0);
                                // The prefix check skips "call" entries whose first argument is
                                // not a subreddit URL.
                                if (url.startsWith("https://www.reddit.com/r/")) {
                                    responsePostSubmitted.setNewPostUrl(url);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }

            } catch (Exception e) {
                CrashLogger.recordError(e);
                return null;
            }
        }
        return responsePostSubmitted;
    }

    /**
     * Parses a listing of a user's comments, with paging cursors where a JSON null becomes Java
     * null. Any error is logged at verbose level, and the comments parsed before it are returned.
     */
    public static RedditComments parseCommentPage(String response) {
        RedditComments postData = new RedditComments();
        ArrayList<RedditComment> redditComments = new ArrayList<>(25);


        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject("data");
            JSONArray children = jsonObject.getJSONArray("children");
            postData.setAfter(jsonObject.isNull("after") ? null : jsonObject.getString("after"));
            postData.setBefore(jsonObject.isNull("before") ? null : jsonObject.getString("before"));
            for (int i = 0; i < children.length(); i++) {
                // jsonObject is reused for each child's data. after and before were already read,
                // so overwriting it is harmless.
                jsonObject = children.getJSONObject(i).getJSONObject("data");
                RedditComment comment = new RedditComment();
                comment.setScore(jsonObject.getInt("score"));
                comment.setCreatedUtc(jsonObject.getDouble("created_utc"));
                comment.setAuthor(jsonObject.getString("author"));
                comment.setSubreddit(jsonObject.getString("subreddit"));
                comment.setLinkTitle(jsonObject.getString("link_title"));
                comment.setBody(jsonObject.getString("body"));
                comment.setBodyHtml(jsonObject.getString("body_html"));
                comment.setPermalink(jsonObject.getString("permalink"));
                redditComments.add(comment);
            }
        } catch (Exception e) {
            CrashLogger.logVerbose("ERROR", e.getMessage());
        }


        postData.setRedditComments(redditComments);
        return postData;
    }

    /**
     * Appends each t1 comment and each "more" placeholder in order, and recurses into a comment's
     * replies right after adding it, so every parent comes before its subtree. Kinds t3, empty or
     * unknown are skipped. JSONExceptions propagate to the catch in addReplies or parseComments.
     */
    private static void parseCommentChildren(ArrayList<Comment> comments,
                                             JSONArray children, int depth, String postAuthor, boolean showAutoModerator) throws JSONException {

        int count = children.length();
        for (int i = 0; i < count; i++) {
            JSONObject wrapper = children.getJSONObject(i);
            String type = wrapper.optString("kind");

            // A t3 entry is the post itself, which can appear in the same listing.
            if (type.equals("t3")) {
                continue;
            }

            if (type.isEmpty() || (!type.equals("t1") && !type.equals("more"))) {
                continue;
            }
            boolean isMore = type.equals("more");
            JSONObject child = children.getJSONObject(i).getJSONObject("data");
            Comment comment = RedditParser.parseComment(child, depth, isMore, postAuthor, showAutoModerator);

            if (comment.isMore()) {
                if (comment.isDeleted()) {
                    // Takes the id of the entry just before it. With an empty list this get
                    // throws, and the caller's catch ends the parse of that listing.
                    comment.setPreviousId(comments.get(comments.size() - 1).getId());
                }
                comments.add(comment);
            } else if (comment.getAuthor() == null) {
                continue; // skipped or broken comment
            } else { // its normal comment, add and parse its replies
                comments.add(comment);
                addReplies(comments, child, depth + 1, postAuthor, showAutoModerator);
            }
        }
    }

    /**
     * Sets a numeric post type; the first rule that matches wins. Self posts get 11, URLs ending
     * in .jpg, .jpeg or .png get 12, galleries get 14 and "youtube.com" media gets 15. A crosspost
     * takes its type from its first crossposted post. A GIF preview or a "gif" URL gives 16, a
     * video preview or a "gifv" URL gives 17, and reddit video or an "mp4" URL gives 18. Anything
     * else, and any exception, gives 13.
     */
    public static void classifyPost(JSONObject postObject, Post post, RedditPost redditPost) {

        // post type from the content url and the media/preview data
        String contentUrl = post.getUrl();
        try {
            if (post.isSelf()) {
                redditPost.setPostType(11);
            } else if (contentUrl.endsWith(".jpg") || contentUrl.endsWith(".jpeg") || contentUrl.endsWith(".png")) {
                redditPost.setPostType(12);
            } else if (post.isGallery()) {
                redditPost.setMediaGallery(parseGalleryItems(postObject));
                redditPost.setPostType(14);
            } else if (post.getMedia() != null && AppUtils.isValidString(post.getMedia().getType()) && post.getMedia().getType().equals("youtube.com")) {
                redditPost.setPostType(15);
            } else if (post.getCrossPostList() != null) {

                RedditCrossPost redditCrossPost = new RedditCrossPost();
                // Only the first crosspost is used. Its summary goes into redditCrossPost before
                // the recursion.
                redditCrossPost.setAuthor(post.getCrossPostList()[0].getAuthor());
                redditCrossPost.setSubreddit(post.getCrossPostList()[0].getSubreddit());
                redditCrossPost.setTitle(post.getCrossPostList()[0].getTitle());
                redditCrossPost.setThumbnail(Html.fromHtml(post.getCrossPostList()[0].getThumbnail()).toString());
                redditCrossPost.setPostUrl("https://www.reddit.com" + post.getCrossPostList()[0].getPermalink());
                redditPost.setRedditCrossPost(redditCrossPost);
                JSONArray crossPostChildren = postObject.getJSONArray("crosspost_parent_list");
                JSONObject child = crossPostChildren.getJSONObject(0); // taking first item out of the list
                // Re-runs classification on the first crosspost's raw JSON and Post, into the same
                // redditPost. A crosspost of a crosspost recurses again.
                classifyPost(child, post.getCrossPostList()[0], redditPost);
            } else if (hasGif(post)) {
                redditPost.setPostType(16);
                ArrayList<String> gifs = new ArrayList<>();
                // Collects the gif source URL of every preview image. The last one becomes the
                // download URL.
                for (int i = 0; i < post.getPreview().getImages().length; i++)
                    // taking source size gif
                    gifs.add(Html.fromHtml(post.getPreview().getImages()[i].getVariants().getGif().getSource().getUrl()).toString());
                redditPost.setDownloadUrl(gifs.get(gifs.size() - 1));
                redditPost.setPreviewUrls(gifs);
                // Passes the height first and then the width, taken from the first image's gif
                // source.
                redditPost.setMediaWidthAndHeight(post.getPreview().getImages()[0].getVariants().getGif().getSource().getHeight(), post.getPreview().getImages()[0].getVariants().getGif().getSource().getWidth());
            } else if (post.getMedia() != null && post.getMedia().getRedditVideo() != null) {
                redditPost.setPostType(18);
                redditPost.setDownloadUrl(Html.fromHtml(post.getMedia().getRedditVideo().getFallbackUrl()).toString());
                // The fallback URL is used for download, and the HLS URL is the only preview.
                redditPost.setPreviewUrls(new ArrayList<String>() {{
                    add(Html.fromHtml(post.getMedia().getRedditVideo().getHlsUrl()).toString());
                }});
                redditPost.setMediaWidthAndHeight(post.getMedia().getRedditVideo().getHeight(), post.getMedia().getRedditVideo().getWidth());
            } else if (post.getPreview() != null && post.getPreview().getRedditVideoPreview() != null) {
                redditPost.setPostType(17);
                redditPost.setDownloadUrl(Html.fromHtml(post.getPreview().getRedditVideoPreview().getUrl()).toString());
                redditPost.setPreviewUrls(new ArrayList<String>() {{
                    add(Html.fromHtml(post.getPreview().getRedditVideoPreview().getHls()).toString());
                }});
                redditPost.setMediaWidthAndHeight(post.getPreview().getRedditVideoPreview().getHeight(), post.getPreview().getRedditVideoPreview().getWidth());
            } else if (contentUrl.endsWith("gif")) {
                redditPost.setPostType(16);
                redditPost.setDownloadUrl(contentUrl);
                redditPost.setPreviewUrls(new ArrayList<String>() {{
                    add(contentUrl);
                }});
            } else if (contentUrl.endsWith("gifv")) {
                // imgur serves .gifv as .mp4
                String videoUrl = post.getUrl();
                if (videoUrl.contains("imgur.")) {
                    videoUrl = videoUrl.replace(".gifv", ".mp4");
                    if (videoUrl.startsWith("http://")) {
                        // replaceFirst changes only the scheme, not later occurrences of "http".
                        videoUrl = videoUrl.replaceFirst("http", "https");
                    }
                }
                redditPost.setDownloadUrl(videoUrl);
                redditPost.setPostType(17);
                // A copy is needed because the anonymous list subclass can only capture an
                // effectively final variable.
                String finalVideoUrl = videoUrl;
                redditPost.setPreviewUrls(new ArrayList<String>() {{
                    add(finalVideoUrl);
                }});

            } else if (contentUrl.endsWith("mp4")) {
                redditPost.setPostType(18);
                redditPost.setDownloadUrl(contentUrl);
                redditPost.setPreviewUrls(new ArrayList<String>() {{
                    add(contentUrl);
                }});
            } else {
                redditPost.setPostType(13); //external link
            }
        } catch (Exception e) {
            redditPost.setPostType(13); // everything failed
        }
    }

    /**
     * Removes the first min(size, 25) pending child ids from the load-more state and returns the
     * same Comment. Example: 60 ids leave 35, while 10 ids leave 0, and mergeNewPosts then does
     * not re-add the row.
     */
    public static Comment trimLoadMore(Comment comment, ArrayList<Comment> newItems) {
        // remove at most 25 children from the front of the load more list
        int maxUpto = comment.getLoadMore().getChildren().size();
        if (maxUpto > 25) {
            maxUpto = 25;
        }
        for (int j = 0; j < maxUpto; j++) {
            try {
                comment.getLoadMore().getChildren().remove(0);
            } catch (Exception ignored) {
                CrashLogger.logDebug("updateRootLoadMore","handling loadmore" + ignored.getMessage());
            }
        }

        return comment;
    }

}
