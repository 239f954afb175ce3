package com.obraria.brickcoltd.mvp.ui.user;

/**
 * Declared as a field of NoticeCenterActivity, which never creates or uses it; nothing else in
 * the app names it, so it has no members.
 */
public class NoticeCenterNewAdapter {
}
