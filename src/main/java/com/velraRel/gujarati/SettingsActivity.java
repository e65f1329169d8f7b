/*
 * Builds the settings screen. It shows the stored pronunciation choice on three switches and gives
 * each switch its own listener, then wires the colour palette and the logout, About and Home
 * buttons. The actual change handling lives in those listener classes. This activity reads
 * SharedPrefs only once, in onCreate.
 */
package com.velraRel.gujarati;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CheckedChangeDispatcher;
import app.listeners.MenuClickHandler;
import app.listeners.MultiClickListener;
import app.listeners.SettingsCheckedListener;
import app.listeners.SettingsCheckedListener2;
import app.listeners.SharedPrefs;
import app.listeners.SwitchClickListener;
import app.listeners.ThemeColorListener;
import colorpicker.ColorPalette;

/**
 * Pronunciation switches, the colour picker, logout, About and Home.
 */
public final class SettingsActivity extends AppCompatActivity {
    public static int STATE;
    public static int count;
    public static int classMarker;
    public SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        sharedPrefs = new SharedPrefs();
        int pronunciation = SharedPrefs.getPronunciation(this);
        CompoundButton usSwitch = findViewById(R.id.usSwitch);
        CompoundButton auSwitch = findViewById(R.id.auSwitch);
        CompoundButton ukSwitch = findViewById(R.id.ukSwitch);
        // A setting of 1, 2 or 3 checks exactly one switch, and any other value leaves all three
        // off. The states are set before the listeners are attached, so this setup fires no change
        // handler.
        usSwitch.setChecked(pronunciation == 1);
        auSwitch.setChecked(pronunciation == 2);
        ukSwitch.setChecked(pronunciation == 3);
        usSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 0));
        auSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        ukSwitch.setOnCheckedChangeListener(new SettingsCheckedListener2(this));
        ((ColorPalette) findViewById(R.id.colorPalette)).setColorListener(new ThemeColorListener(this));
        findViewById(R.id.logoutBtn).setOnClickListener(new SwitchClickListener(8, this));
        findViewById(R.id.aboutBtn).setOnClickListener(new MenuClickHandler(7, this));
        findViewById(R.id.homeBtn).setOnClickListener(new MultiClickListener(8, this));
    }
}
