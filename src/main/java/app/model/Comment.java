package app.model;

import com.lorrovia.reddit.network.response.searchresult.links.FlairRichtextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a comment thread: a comment, or a "load more" row (isMore) that carries its
 * LoadMoreState. Plain fields only, because the parser's result goes through Gson and back.
 */
public class Comment {
    private String id;
    private String name;
    private String parentId;
    private String previousId;
    private String author;
    private String body;
    private String bodyHtml;
    private String permalink;
    private String authorFlairText;
    private List<FlairRichtextItem> flairRichtext = new ArrayList<>();
    private Award[] awards;
    private int totalAwards;
    private int score;
    private int myVote;
    private int depth;
    private double createdUtc;
    private boolean scoreHidden;
    private boolean saved;
    private boolean submitter;
    private boolean ownComment;
    private boolean archived;
    private boolean stickied;
    private boolean deleted;
    private boolean collapsed;
    private boolean more;
    private LoadMoreState loadMore;
    private ArrayList<Comment> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The full name, "t1_" and the id. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** For a row whose parent is gone: the id of the comment listed just before it. */
    public void setPreviousId(String previousId) {
        this.previousId = previousId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    /** The comment's own page, or null when it has no permalink. */
    public String getUrl() {
        return permalink == null ? null : "https://www.reddit.com" + permalink;
    }

    /** The author's flair text, shown under the comment. */
    public String getBodyFlair() {
        return authorFlairText;
    }

    public void setAuthorFlairText(String authorFlairText) {
        this.authorFlairText = authorFlairText;
    }

    /** The author's rich-text flair parts, emoji included. */
    public List<FlairRichtextItem> getFlairEmojis() {
        return flairRichtext;
    }

    public void setFlairRichtext(ArrayList<FlairRichtextItem> flairRichtext) {
        this.flairRichtext = flairRichtext;
    }

    public void setAwards(Award[] awards) {
        this.awards = awards;
    }

    public Award[] getAwards() {
        return awards;
    }

    public int getAwardCount() {
        return totalAwards;
    }

    public void setTotalAwards(int totalAwards) {
        this.totalAwards = totalAwards;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /** The user's vote: 1 up, -1 down, 0 none. */
    public int getVote() {
        return myVote;
    }

    public int getLikeStatus() {
        return myVote;
    }

    public void setMyVote(int myVote) {
        this.myVote = myVote;
    }

    public void setLikeStatus(int likeStatus) {
        this.myVote = likeStatus;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public double getCreatedUtc() {
        return createdUtc;
    }

    public void setCreatedUtc(double createdUtc) {
        this.createdUtc = createdUtc;
    }

    public boolean isScoreHidden() {
        return scoreHidden;
    }

    public void setScoreHidden(boolean scoreHidden) {
        this.scoreHidden = scoreHidden;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /** True when the comment's author wrote the post (shown as "OP"). */
    public boolean isOp() {
        return submitter;
    }

    public void setSubmitter(boolean submitter) {
        this.submitter = submitter;
    }

    /** The parser passes whether the author is the signed-in user. */
    public void setOp(boolean ownComment) {
        this.ownComment = ownComment;
    }

    public boolean isOwnComment() {
        return ownComment;
    }

    /** An archived comment takes no votes or replies. */
    public boolean isLocked() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isSticky() {
        return stickied;
    }

    public void setSticky(boolean stickied) {
        this.stickied = stickied;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /** The replies hidden while the comment is collapsed, or null. */
    public ArrayList<Comment> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Comment> children) {
        this.children = children;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /** The "load more" state; null for a comment. */
    public LoadMoreState getLoadMore() {
        return loadMore;
    }

    public LoadMoreState getLoadMoreState() {
        return loadMore;
    }

    public LoadMoreState getMore() {
        return loadMore;
    }

    public void setLoadMore(LoadMoreState loadMore) {
        this.loadMore = loadMore;
    }

    /** A "load more" row whose parent is gone: drawn as a thread line that opens the thread. */
    public boolean isThreadLine() {
        return more && deleted;
    }

    public boolean isThreadLink() {
        return more && deleted;
    }
}
