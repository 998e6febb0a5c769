package app.sheets;

import app.model.Comment;

public interface MenuActionListener {
    /**
     * optionId is the id of the chosen option, such as 7, 22, 8, 12, 13, 14 or 5.
     */
    void onCommentAction(Comment comment, int optionId);
}
