/*
 * Robolectric tests for the class wall: the group list in MainActivity, a group's topic list, a
 * topic with its comments, and the group row adapter. The helpers start each screen from an intent
 * with the extras it reads, such as the group ID and name, a topic ID, or a topic from the
 * server's Topics rows serialised to JSON. rows turns a topic list into one string so a single
 * assertion can check names, order and unread markers. Steps within a test share the server data,
 * so a read or a comment made in one step shows in the screens opened after it.
 */
package com.dalbenia.bheeramsreedharreddyschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalbenia.bheeramsreedharreddyschool.activity.MainActivity;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ConversationRecyclerAdapter;
import com.dalbenia.bheeramsreedharreddyschool.activity.StaffPostToStudentCommentsActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewGroupConversationsActivity;
import com.dalbenia.bheeramsreedharreddyschool.fragment.ConversationGroupFragment;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallTopicsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.GroupsConversationModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassWallTest extends ScreenTestBase {

    /**
     * The group name is fixed. When the topic ID extra names a topic of the group, the screen goes
     * straight on to that topic; for an ID that matches none, such as 999, it only lists the
     * topics.
     */
    private ViewGroupConversationsActivity topics(int groupId, String topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewGroupConversationsActivity.class)
                .putExtra("SchoolChatGroupID", groupId).putExtra("SchoolChatGroupName", "Class VII - A")
                .putExtra("RectschoolConversationTopicID", topicId);
        return Robolectric.buildActivity(ViewGroupConversationsActivity.class, intent).setup().get();
    }

    private StaffPostToStudentCommentsActivity topic(int topicId) {
        // Takes the first Topics row whose SchoolConversationTopicID equals topicId, so get(0)
        // throws when no row matches. The row is passed through ClassWallTopicsModel, so the extra
        // carries only the model's fields.
        ClassWallTopicsModel model = new Gson().fromJson(server.rows("Topics", "SchoolConversationTopicID", String.valueOf(topicId)).get(0),
                ClassWallTopicsModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffPostToStudentCommentsActivity.class)
                .putExtra("ClassWallTopicsModel", new Gson().toJson(model));
        return Robolectric.buildActivity(StaffPostToStudentCommentsActivity.class, intent).setup().get();
    }

    /** The topic rows shown, and whether each shows the unread marker. */
    private static String rows(Activity screen) {
        // Each row adds its first text, the topic name, plus " (unread)" when the viewer icon is
        // visible, for example "Maths Homework Help (unread); Field Trip; ". An empty list gives
        // "", which the tests wait on to know the topics have loaded.
        LinearLayout list = screen.findViewById(R.id.lst_conversations);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(texts(row).get(0)).append(row.findViewById(R.id.viewericon).getVisibility() == View.VISIBLE ? " (unread)" : "").append("; ");
        }
        return rows.toString();
    }

    @Test
    public void groupsShowTheirTopicsAndUnreadCountsAndOpen() {
        MainActivity main = section("Class Wall");
        waitUntil(() -> texts(main).contains("Science Club"));
        List<String> shown = texts(main);
        assertTrue(shown.contains("2 Topics"));
        assertTrue(shown.contains("1 - Unread "));
        assertFalse(shown.contains("Quiz Team"));
        // Tapping the group row opens that group's topic list, with group ID 41 in the intent.
        main.findViewById(R.id.ll_groups).performClick();
        Activity group = next(main);
        assertEquals(41, group.getIntent().getIntExtra("SchoolChatGroupID", 0));
        waitUntil(() -> !rows(group).isEmpty());
        assertEquals("Maths Homework Help (unread); Field Trip; ", rows(group));
    }

    @Test
    public void aGroupIdRedirectsOnceToThatGroupAndTopic() {
        MainActivity main = section("Today");
        // A fragment given group 41 and topic 401 redirects at once. It starts the group's topic
        // list without ever showing the groups, and that list in turn opens topic 401.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ConversationGroupFragment("41", "401")).commitNow();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(texts(main).contains("Science Club"));
        Activity group = next(main);
        assertEquals("401", group.getIntent().getStringExtra("RectschoolConversationTopicID"));
        waitUntil(() -> shadowOf(group).peekNextStartedActivity() != null);
        Activity topic = next(group);
        assertTrue(topic instanceof StaffPostToStudentCommentsActivity);
        assertEquals("Maths Homework Help", topic.getTitle().toString());
        waitUntil(() -> texts(topic).contains("Remember to simplify your answers."));

        // On returning, the same fragment shows the groups instead of redirecting again, so the
        // redirect happens once.
        reopen();
        waitUntil(() -> texts(main).contains("Science Club"));

        // Group 999 matches no group, so the fragment just lists the groups. Topic 999 in group 41
        // matches no topic, so the list loads and starts nothing.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ConversationGroupFragment("999", "")).commitNow();
        waitUntil(() -> texts(main).contains("Science Club"));
        ViewGroupConversationsActivity deleted = topics(41, "999");
        waitUntil(() -> !rows(deleted).isEmpty());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void searchMatchesTopicNamesAndDescriptions() {
        ViewGroupConversationsActivity group = topics(41, "");
        waitUntil(() -> !rows(group).isEmpty());
        // Matching ignores case, so MATHS finds Maths Homework Help. planetarium matches only
        // Field Trip, through its description. An empty query brings both topics back.
        group.onQueryTextChange("MATHS");
        assertEquals("Maths Homework Help (unread); ", rows(group));
        group.onQueryTextChange("planetarium");
        assertEquals("Field Trip; ", rows(group));
        group.onQueryTextChange("");
        assertEquals("Maths Homework Help (unread); Field Trip; ", rows(group));

        // With the server stopped the load fails with the alert, and a later search finds nothing
        // because no topics were loaded.
        server.stop();
        ViewGroupConversationsActivity offline = topics(41, "");
        alert();
        offline.onQueryTextChange("MATHS");
        assertEquals("", rows(offline));
    }

    @Test
    public void openingATopicMarksItReadAndCommentsCanBeAdded() {
        StaffPostToStudentCommentsActivity topic = topic(401);
        waitUntil(() -> texts(topic).contains("Remember to simplify your answers."));
        // The byline joins the poster's name with the topic's CreatedDate exactly as the server
        // sent it.
        assertTrue(texts(topic).contains("Posted by Mrs. Lakshmi on " + server.rows("Topics").get(0).get("CreatedDate").getAsString()));
        // Sending with an empty box is refused with a toast.
        topic.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Enter a Comment", toast());
        ((EditText) topic.findViewById(R.id.edt_comment)).setText("Is question 5 compulsory?");
        topic.findViewById(R.id.btn_send).performClick();
        // The new comment appears under the student's name, Ravi Kumar, and the comment box is
        // then cleared.
        waitUntil(() -> texts(topic).contains("Ravi Kumar"));
        assertTrue(texts(topic).contains("Is question 5 compulsory?"));
        assertEquals("", ((EditText) topic.findViewById(R.id.edt_comment)).getText().toString());

        // Opening topic 401 marked it read, so its unread marker is gone from the group's list.
        // The main list shows the "1 - Unread " line exactly once.
        ViewGroupConversationsActivity group = topics(41, "");
        waitUntil(() -> !rows(group).isEmpty());
        assertEquals("Maths Homework Help; Field Trip; ", rows(group));
        MainActivity main = section("Class Wall");
        waitUntil(() -> texts(main).contains("Science Club"));
        assertEquals(1, texts(main).stream().filter("1 - Unread "::equals).count());
    }

    @Test
    public void topicsClosedToCommentsHaveNoCommentBox() {
        // Topic 402 does not take comments, so the whole comment bar is hidden.
        StaffPostToStudentCommentsActivity topic = topic(402);
        assertEquals(View.GONE, topic.findViewById(R.id.ll_add_comment).getVisibility());
    }

    @Test
    public void bindingAGroupRowReportsNoNotificationChange() {
        // Two models from minimal JSON, one with notifications enabled and one without, are bound
        // in turn into the same holder.
        GroupsConversationModel on = new Gson().fromJson("{\"NoOfStaffPosts\":1,\"NotificationEnabled\":true}", GroupsConversationModel.class);
        GroupsConversationModel off = new Gson().fromJson("{\"NoOfStaffPosts\":0,\"NotificationEnabled\":false}", GroupsConversationModel.class);
        List<String> reported = new ArrayList<>();
        ConversationRecyclerAdapter adapter = new ConversationRecyclerAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(on, off)),
                (model, isSwitch, enabled) -> reported.add((model == on ? "on" : "off") + " " + enabled));
        ConversationRecyclerAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Neither bind may call the listener, even though the switch state changes between them.
        // Only the click reports, and because the holder last showed model 1 it reports the off
        // row turned on.
        assertTrue(reported.isEmpty());
        row.itemView.findViewById(R.id.switch_notification).performClick();
        assertEquals(Arrays.asList("off true"), reported);
    }
}
