/*
 * Callback receiving a clicked group plus two flags, isNotificationSwitch and isEnabled, which the
 * implementer interprets.
 */
package com.dalbenia.bheeramsreedharreddyschool.interfaces;

import com.dalbenia.bheeramsreedharreddyschool.model.GroupsConversationModel;

public interface GroupConversationListener {
    void groupOnItemClick(GroupsConversationModel model, boolean isNotificationSwitch, boolean isEnabled);
}
