/*
 * onCreate shows the item's main text and wires Cancel and Send. Send builds a subject from the
 * item text and a body of the category and item ids followed by the user's note. It then opens a
 * chooser of mail handlers. The item should be set with setCategoryItem before the dialog is
 * shown. Without one, the label, the ids and the subject part are empty strings.
 */
package lib.wordbit.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.wordbit.TranslucentDialog;

/**
 * Lets the user describe a mistake in the shown item and hands the report, with the item's ids and
 * text, to a mail app of the user's choice.
 */
public class ErrorReportDialog extends TranslucentDialog {

    private CategoryItem2 categoryItem;

    public CategoryItem2 getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(CategoryItem2 categoryItem) {
        this.categoryItem = categoryItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_report);

        final EditText editReport = findViewById(R.id.edit_report);
        TextView textItem = findViewById(R.id.text_report_item);
        // The label is read once at creation, so setting another item afterwards does not change
        // it.
        textItem.setText(mainText());

        Button cancel = findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button send = findViewById(R.id.button_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is read at tap time and may be empty. The dialog closes right after the
                // chooser is started, without waiting for the mail app.
                send(editReport.getText().toString());
                dismiss();
            }
        });
    }

    private String mainText() {
        return categoryItem == null ? "" : categoryItem.getItem().getMainText();
    }

    private void send(String note) {
        String subject = getContext().getString(R.string.learning_report_subject, mainText());
        // For example, category 5, item 42 and the note "typo" give "category 5, item 42", a
        // newline, then "typo".
        String body = "category " + (categoryItem == null ? "" : categoryItem.getCategoryId())
                + ", item " + (categoryItem == null ? "" : categoryItem.getItemId()) + "\n" + note;
        // Using ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mail
        // links.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.learning_report_title)));
    }
}
