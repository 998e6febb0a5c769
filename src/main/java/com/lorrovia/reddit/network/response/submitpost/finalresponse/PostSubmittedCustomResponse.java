/*
 * Result holder with no Gson key annotations, filled through its setters: a success flag plus
 * either a new post URL or an error message.
 */
package com.lorrovia.reddit.network.response.submitpost.finalresponse;

import com.lorrovia.reddit.network.response.ResponseJson;

public class PostSubmittedCustomResponse extends ResponseJson {

    /**
     * Stays false until setSuccess is called, so a freshly built instance reads as a failure.
     */
    private boolean isSuccess;

    private String newPostUrl;

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNewPostUrl() {
        return newPostUrl;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNewPostUrl(String newPostUrl) {
        this.newPostUrl = newPostUrl;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

}
