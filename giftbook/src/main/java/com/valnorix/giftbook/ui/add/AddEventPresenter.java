/*
 * Saves a new event, or updates an existing one, on the Bmob backend, and handles pinning through
 * the event's top value. When the incoming event has top "1", the code first finds the current
 * user's events already marked "1" and sets the first match to "0". It writes the incoming event
 * only after that change succeeds. Otherwise it writes the event directly. Every callback reports
 * to the view only while getBaseView() and its referent are non-null: addEventReturn on success,
 * onError on any failure.
 */
package com.valnorix.giftbook.ui.add;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.entity.User;

import java.util.ArrayList;
import java.util.List;

public class AddEventPresenter extends BasePresenter<AddEventContract.View> implements AddEventContract.Presenter {


    /**
     * The lifecycle provider is handed to BasePresenter unchanged.
     */
    public AddEventPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public void addEvent(final Event event) {
        // Comparing "1".equals(...) means a null top takes the plain save path below instead of
        // throwing.
        if ("1".equals(event.getTop())) {
            // Two conditions are ANDed: the owner is the current user, and top is "1".
            // include("eventClassify") asks Bmob to return the linked classify object with each
            // result.
            BmobQuery<Event> eventQuery1 = new BmobQuery<>();
            eventQuery1.addWhereEqualTo("user", BmobUser.getCurrentUser(User.class));
            BmobQuery<Event> eventQuery2 = new BmobQuery<>();
            eventQuery2.addWhereEqualTo("top", "1");
            List<BmobQuery<Event>> andQuerys = new ArrayList<BmobQuery<Event>>();
            andQuerys.add(eventQuery1);
            andQuerys.add(eventQuery2);
            BmobQuery<Event> query = new BmobQuery<>();
            query.and(andQuerys).include("eventClassify");
            query.findObjects(new FindListener<Event>() {
                @Override
                public void done(List<Event> object, BmobException e) {
                    if (e == null) {
                        // No pinned event exists yet, so the event is saved at once. The user is
                        // set first so the stored record belongs to the current user.
                        if (object == null || object.size() == 0) {
                            event.setUser(BmobUser.getCurrentUser(User.class));
                            event.save(new SaveListener<String>() {
                                @Override
                                public void done(String s, BmobException e) {
                                    if (e == null) {
                                        // The view may already be gone when this asynchronous
                                        // callback runs. Both checks guard against calling into a
                                        // missing view.
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().addEventReturn();

                                        }

                                    } else {
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            // Save failures report a fixed "registerError" message
                                            // instead of the BmobException. Query and unpinning
                                            // failures below pass e through.
                                            getView().onError(new Throwable("registerError"));

                                        }
                                    }
                                }
                            });
                        } else {
                            // Only the first returned event is unpinned. The save is nested inside
                            // this update's callback, so the new event is written only after the
                            // old one is set to "0". If that update fails, nothing is saved.
                            Event top1 = object.get(0);
                            top1.setTop("0");
                            top1.update(new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    if (e == null) {
                                        event.setUser(BmobUser.getCurrentUser(User.class));
                                        event.save(new SaveListener<String>() {
                                            @Override
                                            public void done(String s, BmobException e) {
                                                if (e == null) {
                                                    if (getBaseView() != null && getBaseView().get() != null) {
                                                        getView().addEventReturn();

                                                    }
                                                } else {
                                                    if (getBaseView() != null && getBaseView().get() != null) {
                                                        getView().onError(new Throwable("registerError"));

                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().onError(e);
                                        }

                                    }
                                }
                            });

                        }
                    } else {
                        // The lookup itself failed, so no event is changed and the backend error
                        // goes to the view.
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(e);
                        }
                    }
                }
            });

        } else {
            // An event that is not pinned needs no lookup and is saved straight away for the
            // current user.
            event.setUser(BmobUser.getCurrentUser(User.class));
            event.save(new SaveListener<String>() {
                @Override
                public void done(String s, BmobException e) {
                    if (e == null) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().addEventReturn();

                        }
                    } else {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(new Throwable("registerError"));

                        }
                    }
                }
            });
        }
    }

    /**
     * Mirrors addEvent, but calls update instead of save and never sets the user. The event must
     * therefore already be a stored record. The method is not declared in the contract's Presenter
     * interface, so callers need the concrete AddEventPresenter type.
     */
    public void updateEvent(final Event event) {
        // The same null-tolerant check as in addEvent decides whether another event must be
        // unpinned first.
        if ("1".equals(event.getTop())) {
            // The same AND query as in addEvent: the current user's events whose top is "1", with
            // eventClassify included.
            BmobQuery<Event> eventQuery1 = new BmobQuery<>();
            eventQuery1.addWhereEqualTo("user", BmobUser.getCurrentUser(User.class));
            BmobQuery<Event> eventQuery2 = new BmobQuery<>();
            eventQuery2.addWhereEqualTo("top", "1");
            List<BmobQuery<Event>> andQuerys = new ArrayList<BmobQuery<Event>>();
            andQuerys.add(eventQuery1);
            andQuerys.add(eventQuery2);
            BmobQuery<Event> query = new BmobQuery<>();
            query.and(andQuerys).include("eventClassify");
            query.findObjects(new FindListener<Event>() {
                @Override
                public void done(List<Event> object, BmobException e) {
                    if (e == null) {
                        // No other pinned event was found, so the incoming event is updated
                        // directly.
                        if (object == null || object.size() == 0) {
                            event.update(new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    if (e == null) {
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().addEventReturn();

                                        }

                                    } else {
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().onError(new Throwable("registerError"));

                                        }
                                    }
                                }
                            });
                        } else {
                            // Only the first match is set to "0", and the incoming event is
                            // updated only after that change succeeds. If the change fails, the
                            // incoming event is left as it is on the server and e is reported.
                            Event top1 = object.get(0);
                            top1.setTop("0");
                            top1.update(new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    if (e == null) {
                                        event.update(new UpdateListener() {
                                            @Override
                                            public void done(BmobException e) {
                                                if (e == null) {
                                                    if (getBaseView() != null && getBaseView().get() != null) {
                                                        getView().addEventReturn();

                                                    }
                                                } else {
                                                    if (getBaseView() != null && getBaseView().get() != null) {
                                                        // Update failures, like save failures in addEvent,
                                                        // are reported as "registerError" rather than the
                                                        // BmobException.
                                                        getView().onError(new Throwable("registerError"));

                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().onError(e);
                                        }

                                    }
                                }
                            });

                        }
                    } else {
                        // The query failed, so no record is touched.
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(e);
                        }
                    }
                }
            });

        } else {
            // An unpinned event is updated with no lookup. Success and failure are reported the
            // same way as in the pinned path.
            event.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().addEventReturn();

                        }
                    } else {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(new Throwable("registerError"));

                        }
                    }
                }
            });
        }
    }


}
