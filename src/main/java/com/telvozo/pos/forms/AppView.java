package com.telvozo.pos.forms;

/**
 * The till that opens the popup; it hands out its beans by class name, the popup asks for
 * "com.telvozo.pos.forms.DataLogicSales".
 */
public interface AppView {

    /**
     * The implementations shown return null for any name they do not hand out.
     */
    Object getBean(String beanFactory);
}
