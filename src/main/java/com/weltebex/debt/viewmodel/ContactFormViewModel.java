/*
 * Backs a contact form with three bindable text fields. populate copies an existing User into them
 * and remembers that User. save writes the fields back to that User, or to a new one if populate
 * was never called, and then stores it in the User box.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.User;

import javax.inject.Inject;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class ContactFormViewModel extends AndroidViewModel {

    @Inject
    BoxStore boxStore;
    public ObservableField<String> name;
    public ObservableField<String> phone;
    public ObservableField<String> email;
    private Box<User> userBox;
    private User user;

    public ContactFormViewModel(Application application) {
        super(application);
        AppApplication.getAppComponent().inject(this);
        name = new ObservableField<>();
        phone = new ObservableField<>();
        email = new ObservableField<>();
        userBox = boxStore.boxFor(User.class);
    }

    public void populate(User user) {
        this.user = user;
        name.set(user.getName());
        phone.set(user.getPhone());
        // The email field maps to the user's address property, both here and in save.
        email.set(user.getAddress());
    }

    public void save() {
        User u = user == null ? new User() : user;
        u.setName(name.get());
        u.setPhone(phone.get());
        u.setAddress(email.get());
        userBox.put(u);
    }
}
