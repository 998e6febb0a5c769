package app.model;

import app.common.RequestState;

import java.util.ArrayList;

/**
 * A "load more" row in a comment thread: the ids of the replies still to fetch, where the row sits
 * and whether its request is running.
 */
public class LoadMoreState {
    private String id;
    private String name;
    private String parentId;
    private int depth;
    private int count;
    private ArrayList<String> children = new ArrayList<>();
    private RequestState state = RequestState.REQUEST_IDLE;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /** How many replies the server says are behind this row. */
    public int getRemainingCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The ids of the replies not fetched yet, in thread order. */
    public ArrayList<String> getChildren() {
        return children;
    }

    public ArrayList<String> getChildIds() {
        return children;
    }

    public RequestState getState() {
        return state;
    }

    public void setState(RequestState state) {
        this.state = state;
    }
}
