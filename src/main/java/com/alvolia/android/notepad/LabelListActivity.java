/*
 * Lists all labels in a RecyclerView and opens an add-label dialog from the floating button. The
 * adapter is created on the first onResume with the list read from the DAO. Every later resume
 * refills that same list object and notifies the adapter, so labels added or changed elsewhere
 * appear when the screen returns.
 */
package com.alvolia.android.notepad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvolia.android.notepad.Room.RoomDb;

import app.billing.ui.LabelAddDialog;
import app.billing.ui.LabelEditDialog;
import app.billing.ui.LabelListAdapter;
import app.billing.ui.MessageDialog;
import app.notes.db.LabelEntity;

import java.util.ArrayList;
import java.util.List;

public class LabelListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to the current instance in onCreate so other classes can reach it.
     */
    public static Context currentContext;
    public RoomDb database;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public LabelListAdapter adapter;
    public List<LabelEntity> labels;
    public LabelAddDialog labelAddDialog;
    public LabelEditDialog labelEditDialog;
    public MessageDialog deleteDialog;

    /**
     * Clears and refills the list in place rather than replacing it, because the adapter holds
     * this exact list object. A newly assigned list would not be seen by the adapter.
     */
    public void reloadLabels() {
        this.labels.clear();
        this.labels.addAll(database.getNoteDao().getAllLabels());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_list);
        currentContext = this;//<-- 현재클래스 Context

        //get widgets
        recyclerView = findViewById(R.id.rec_label);
        addButton = findViewById(R.id.fab_add);
        //
        // Room db 초기화
        //
        database = RoomDb.getInstance(this);

        // Only a placeholder; the first onResume replaces it with the list read from the DAO.
        this.labels = new ArrayList<>();

        //set action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //
        // set event listener
        //
        addButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing adapter marks the first resume. Every later resume reuses the adapter and only
        // reloads the data.
        if (recyclerView.getAdapter() == null) {
            this.labels = database.getNoteDao().getAllLabels();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            adapter = new LabelListAdapter(this, labels);
            // Stable ids are switched on before setAdapter, since the flag cannot change once the
            // adapter has registered observers.
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
        } else {
            this.reloadLabels();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add button is routed here.
        if (v.getId() == R.id.fab_add) {
            labelAddDialog = new LabelAddDialog(this);
            labelAddDialog.show();
        }
    }
}
