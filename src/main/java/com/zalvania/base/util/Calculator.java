/*
 * Evaluates an infix arithmetic string with +, -, *, / and parentheses to a double. evaluate first
 * rewrites unary minus signs as '~' so that they stay inside operand text. tokenize then runs a
 * shunting-yard pass that fills outputQueue in postfix order using operatorStack. evaluatePostfix
 * folds that queue with an operand stack, computing each step through DecimalMath on decimal
 * strings. evaluate uses a fresh Calculator for each call and returns 0 on any exception.
 */
package com.zalvania.base.util;

import java.util.Collections;
import java.util.Stack;

/**
 *
 * A  +  B  -  ( C  -  D  *  E )
 * 调用实例：Calculator.evaluate(expression)
 */

public class Calculator {

    /**
     * An expression is evaluated using three steps:
     * - Normalize the expression, converting all valid negative symbols to '~'.
     * - Convert the expression to reverse polish notation
     * - Iterate and replace operators with results
     */

    // Operator precedence, indexed by (character - '(')
    private int[] priorityTable =
            new int[] {
                    0, 3, 2, 1, -1, 1, 0, 2
            };

    //output
    private Stack<String> outputQueue = new Stack<>();
    /**
     * Each tokenize pass starts with the ',' sentinel, which stops the popping loops and marks the
     * bottom of the stack when the rest is flushed.
     */
    private Stack<Character> operatorStack = new Stack<>();

    public static double evaluate(String expression) {
        Calculator calculator = new Calculator();
        try {
            // Only strings that contain an operator are normalized; a plain number such as "5"
            // goes straight to evaluation and returns 5.0.
            if (expression.contains("*")
                    || expression.contains("/")
                    || expression.contains("+")
                    || expression.contains("-")
            ) {
                //用'~'替换表示负数的'-'
                expression = normalizeNegatives(expression);
            }
            return calculator.evaluatePostfix(expression);
        } catch (Exception e) {
            // Null input, an empty string and unbalanced parentheses such as "(2" or "2)" all end
            // here as exceptions, so they give 0.
            return 0;
        }
    }

    /**
     * Turns normalized infix text into postfix order in outputQueue. Every character that is not
     * an operator, including digits, '.', '~' and 'E', is added to the current operand, and that
     * operand is pushed when the next operator arrives. Example: "2*(3-1)" yields 2 3 1 - * in
     * push order.
     */
    private void tokenize(String expression) {
        operatorStack.push(',');
        char[] tokens = expression.toCharArray();
        int lastOffset = 0;
        int lastCount = 0;

        for (int i = 0; i < tokens.length; i++) {
            char nextToken = tokens[i];
            if (isOperator(nextToken)) {
                //还有没解析完的数字
                if (lastCount > 0) {
                    String operand = new String(tokens, lastOffset, lastCount);
                    outputQueue.push(operand);
                }
                //比较操作符的优先级
                char operator = operatorStack.peek();
                // A right parenthesis pops operators to the output down to the matching '('. That
                // '(' is then discarded and never reaches the output.
                if (nextToken == ')') {
                    // 遇到右括号时，将暂存栈里面的运算符追加到输出列表中
                    while (operatorStack.peek() != '(') {
                        outputQueue.push(String.valueOf(operatorStack.pop()));
                    }
                    //移去左括号
                    operatorStack.pop();
                } else {
                    // 当前操作符 非右括号，左括号为不符合判断
                    while (nextToken != '(' && operator != ',' && hasHigherPrecedence(nextToken, operator)) {
                        outputQueue.push(String.valueOf(operatorStack.pop()));
                        operator = operatorStack.peek();
                    }
                    // A '(' is pushed without popping anything. Any other operator first pops
                    // every stacked operator of equal or higher priority, so "8-3-2" yields 8 3 -
                    // 2 - and evaluates to 3.0.
                    operatorStack.push(nextToken);
                }

                lastOffset = i + 1;
                lastCount = 0;
            } else {
                lastCount++;
            }
        }

        if (lastCount > 1 || lastCount == 1 && !isOperator(tokens[lastOffset])) {
            String operand = new String(tokens, lastOffset, lastCount);
            outputQueue.push(operand);
        }

        // Flush the stack
        while (operatorStack.peek() != ',') {
            outputQueue.push(String.valueOf(operatorStack.pop()));
        }
    }

    /**
     * Convert all valid negative operators with '-' to '~', example are: <br>
     * <ul>
     * <li>➖10 + ➖12 - ➖5 -> ~10+~12-~5
     * <li>10 + 2 - ➖5 -> 10+2-~5
     * <li>➖5 * (➖2) -> ~5*(~2)
     * </ul>
     *
     * @param expression Arithmetic expression containing negative operators
     * @return Arithmetic expression with negative operators replaced with '~'
     */
    private static String normalizeNegatives(String expression) {
        // tokens[0] is read below without a length check. evaluate only calls this method for
        // strings that contain an operator, so the input is never empty.
        char[] tokens = expression.toCharArray();
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i] == '-') {
                if (i == 0) {
                    tokens[i] = '~';
                } else {
                    char prev = tokens[i - 1];
                    // A '-' counts as unary at the start of the string or right after an operator,
                    // a '(' or an exponent mark. The 'E' case keeps "1E-5" as the single operand
                    // 1E~5, which evaluation turns back into 1E-5.
                    if (prev == '+'
                            || prev == '-'
                            || prev == '*'
                            || prev == '/'
                            || prev == '('
                            || prev == 'E'
                            || prev == 'e') {
                        tokens[i] = '~';
                    }
                }
            }
        }
        // A leading '~' gets "0" prepended and a real '-' restored, so "-(2+3)" becomes
        // "0-(2+3)". A one-character expression such as "+" lacks operands, and evaluate turns
        // that into 0.
        if (tokens[0] == '~') {
            // When a second unary minus is present, "-5*(-2)" becomes "0-5*(~2)". Since * binds
            // first, the result is 0-(-10) = 10.
            tokens[0] = '-';
            String a = "0";
            return a + new String(tokens);
        }
        return new String(tokens);
    }

    /**
     * @return Evaluated double
     */
    public double evaluatePostfix(String expression) {
        Stack<String> operandStack = new Stack<>();
        tokenize(expression);

        Collections.reverse(outputQueue); // Reverse the order since we're popping

        while (!outputQueue.isEmpty()) {
            String currentToken = outputQueue.pop();

            if (!isOperator(currentToken.charAt(0))) {
                // Each '~' is turned back into '-' so DecimalMath sees a signed number. Every
                // intermediate result is the String form of a double, such as "2.0".
                operandStack.push(currentToken.replace("~", "-"));
            } else {
                // The right operand is popped first, so for "8 3 -" rv is 3 and lv is 8. A missing
                // operand throws EmptyStackException, which evaluate turns into 0.
                String rv = operandStack.pop();
                String lv = operandStack.pop();
                lv = lv.replace("~", "-");
                rv = rv.replace("~", "-");
                operandStack.push(applyOperator(lv, rv, currentToken.charAt(0)));
            }
        }
        return Double.valueOf(operandStack.pop());
    }

    /**
     * Returns true when lastToken, the stacked operator, ranks at least as high as currentToken.
     * priorityTable is indexed by the char minus '(', which gives 2 to * and /, 1 to + and -, 0 to
     * '(' and -1 to ','.
     */
    public boolean hasHigherPrecedence(char currentToken, char lastToken) {
        return  priorityTable[lastToken - '('] >= priorityTable[currentToken - '('];
    }

    private boolean isOperator(char input) {
        return input == '+'
                || input == '-'
                || input == '*'
                || input == '/'
                || input == '('
                || input == ')';
    }

    /**
     * Each result passes through double, so precision drops to that of a double after every step.
     * Any other operator, such as a stray '(', yields an empty string.
     */
    private String applyOperator(String leftVariable, String rightVariable, char operator) {
        switch (operator) {
            case '+':
                return String.valueOf(DecimalMath.add2(leftVariable, rightVariable));
            case '-':
                return String.valueOf(DecimalMath.subtract2(leftVariable, rightVariable));
            case '/':
                return String.valueOf(DecimalMath.divide2(leftVariable, rightVariable));
            case '*':
                return String.valueOf(DecimalMath.multiply2(leftVariable, rightVariable));
            default:
                return "";
        }
    }

}
