package com.evvatec.onedegreehoney.views.activity.publish;

/**
 * 编辑草稿: the publish screen opened from the drafts tab of MyCreationActivity
 * (REQUEST_INTETN_CODE_ISUPDATE, INTENT_REQUEST_CODE_ID = the draft's id). Its own binding binds
 * the same views.
 */
public class PublishChaoGaoArticleActivity extends PublishArticleActivity {
}
