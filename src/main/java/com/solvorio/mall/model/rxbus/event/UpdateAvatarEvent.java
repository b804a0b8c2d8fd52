package com.solvorio.mall.model.rxbus.event;

/**
 * Posted when the user's avatar changed; an empty URL asks for the user's info again.
 */
public class UpdateAvatarEvent {

    /**
     * Empty asks for the user's info again instead of setting a new image.
     */
    private final String avatarUrl;

    public UpdateAvatarEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
