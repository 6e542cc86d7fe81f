/*
 * Dagger binding that fills the injected ThreadUtils field of a JsApiMediator. The linker calls
 * attach first to resolve the ThreadUtils binding by its key, getDependencies reports that
 * binding, and injectMembers copies the resolved instance into the field.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding to inject the members of {@link JsApiMediator}.
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator>
    implements MembersInjector<JsApiMediator>
{
    private Binding<ThreadUtils> _threadUtils;

    public JsApiMediator$$InjectAdapter()
    {
        // The null provide key means this binding only injects members into an existing mediator
        // and never constructs one.
        super(null, "members/com.ey.eyreporting.android.jsapi.JsApiMediator", false, JsApiMediator.class);
    }

    @Override
    public void attach(Linker linker)
    {
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.concurrent.ThreadUtils", JsApiMediator.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(_threadUtils);
    }

    @Override
    public void injectMembers(JsApiMediator object)
    {
        object._threadUtils = _threadUtils.get();
    }
}
