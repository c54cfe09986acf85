/*
 * Recipient entry field where each completed entry becomes a Person token, drawn as a plain
 * TextView of its email.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.bean.email.Person;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * 收件人输入框：输入的每个邮箱成为一个收件人标记
 */
public class ContactsCompletionView extends TokenCompleteTextView<Person> {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(Person person) {
        // The token view shows only the email, with default TextView styling.
        TextView view = new TextView(getContext());
        view.setText(person.getEmail());
        return view;
    }

    @Override
    protected Person defaultObject(String completionText) {
        // Typed text that matches no Person is wrapped by passing it as both constructor
        // arguments.
        return new Person(completionText, completionText);
    }
}
