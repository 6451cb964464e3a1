package com.talrivex.inms.common.adapter.example;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.PostfixMathCommand;

/**
 * The custom function percent(x) that the example profile registers: x * 100.
 */
public class Percent extends PostfixMathCommand
{
    public Percent()
    {
        numberOfParameters = 1;
    }

    public void run(Stack stack) throws ParseException
    {
        checkStack(stack);
        stack.push(new Double(((Number)stack.pop()).doubleValue() * 100));
    }
}
