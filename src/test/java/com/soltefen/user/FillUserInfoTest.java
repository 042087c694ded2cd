/*
 * Tests the form filled in after registering: nickname, sex, a birthday from a wheel picker, an
 * area picker, and two list dialogs, then completion. The server account is then expected to carry
 * the nickname, sex 2 for the girl button, an age matching the shown birthday, completeStatus 1
 * and the chosen appointment method.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.soltefen.user.mvp.ui.activity.FillUserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;

import server.Account;

public class FillUserInfoTest extends UserTestBase {

    @Test
    public void profileFilledInAfterRegistering() {
        Account me = signedIn(newPhone());
        // Opened by route with an empty bundle; settle lets the activity finish starting.
        Activity fill = openRoute("/user/FillUserInfoActivity", new Bundle(), FillUserInfoActivity.class);
        settle();
        type(fill, "et_nickname", "莉莉");
        ((RadioButton) view(fill, "rbtn_girl")).setChecked(true);
        click(fill, "tv_birthday");
        // a tap on the year wheel's top row turns it back two years
        View year = view(fill.getWindow().getDecorView(), "year");
        layout(year);
        // Down at time 0 and up at time 50, both at x 10 and y 1: a short tap near the top edge of
        // the wheel.
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 1, 0));
        settle();
        // Confirms the birthday picker; the area picker has a button with the same id, so it is
        // waited for before the second click.
        click(fill, "btnSubmit");
        await("birthday", () -> !text(fill.getWindow().getDecorView(), "tv_birthday").isEmpty());
        click(fill, "tv_area");
        await("area picker", () -> fill.getWindow().getDecorView().findViewById(fill.getResources().getIdentifier("btnSubmit", "id", fill.getPackageName())) != null);
        click(fill, "btnSubmit");
        await("area", () -> !text(fill.getWindow().getDecorView(), "tv_area").isEmpty());
        click(fill, "tv_appearance");
        AlertDialog looks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("可爱", looks.getListView().getAdapter().getItem(0));
        shadowOf(looks.getListView()).performItemClick(0);
        click(fill, "tv_appointment_method");
        // Item 1 of the appointment list is the value checked as 看电影 at the end.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        click(fill, "btn_complete");
        await("completed", () -> users().read(me.id, m -> m.completeStatus) == 1);
        synchronized (server) {
            assertEquals("莉莉", me.nickname);
            assertEquals(2, me.sex);
            LocalDate born = LocalDate.parse(text(fill.getWindow().getDecorView(), "tv_birthday"));
            // Age is the whole years between the shown birthday and today.
            assertEquals(Period.between(born, LocalDate.now()).getYears(), me.age);
            assertTrue(me.age > 0);
        }
        assertEquals("看电影", users().read(me.id, m -> m.profile.get("appointmentMethod")));
    }
}
