/* Stands in for the outside application framework (com.ai.appframe2), which is not available. */
package com.ai.appframe2.express;

import com.ai.appframe2.common.DataType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The condition language of permission rules. A condition is also used as an SQL where
 * fragment, so the language is the SQL expression subset:
 * <pre>
 *   or-expr   : and-expr { (OR) and-expr }
 *   and-expr  : not-expr { (AND | &amp;&amp;) not-expr }
 *   not-expr  : (NOT | !) not-expr | comparison
 *   comparison: sum [ (= | == | != | &lt;&gt; | &lt; | &lt;= | &gt; | &gt;=) sum
 *                   | [NOT] IN ( sum {, sum} ) | [NOT] LIKE sum | IS [NOT] NULL ]
 *   sum       : product { (+ | - | ||) product }      (|| joins strings, as in SQL)
 *   product   : unary { (* | /) unary }
 *   unary     : - unary | number | string | "string" | TRUE | FALSE | NULL | name | ( or-expr )
 * </pre>
 * Keywords are case-insensitive. A name is letters, digits, _, $, . and # (not starting with a
 * digit), e.g. ORGANIZE_ID (a property of the managed object) or User$OrganizeId (a variable).
 * Statements are separated by ";"; the value of the last one is the result.
 *
 * Values: names are resolved by {@link #getVariableValue(String)} (a subclass binds them, e.g. to
 * the user and the managed object; the default gives null). Two
 * values compare as numbers when both read as numbers, as timestamps when one is a date, else as
 * strings; a comparison with NULL is false (= and != treat two NULLs as equal). IN expands a list
 * element that is a Collection, an array or a string with commas ("1,2,3") into its items. LIKE
 * uses % and _.
 *
 * getOpObjectList compiles a condition into an opaque postfix list that executeByCResult runs;
 * parse lists the names in it, one entry per occurrence.
 */
public class Operation
{
    /** One step of a compiled condition. */
    public static final class Op implements java.io.Serializable
    {
        static final int CONST = 0, VAR = 1, BINARY = 2, NOT = 3, NEG = 4, IN = 5, LIKE = 6, ISNULL = 7, END = 8;

        final int kind;

        final Object value;

        final int count;

        final boolean negated;

        Op(int kind, Object value, int count, boolean negated)
        {
            this.kind = kind;
            this.value = value;
            this.count = count;
            this.negated = negated;
        }

        public String toString()
        {
            return kind + ":" + value + (count > 0 ? "/" + count : "") + (negated ? "!" : "");
        }
    }

    /** Value of a name in the condition; subclasses bind names to their context. */
    protected Object getVariableValue(String name) throws Exception
    {
        return null;
    }

    /** Compiles the condition (statements separated by ";"). */
    public Object[] getOpObjectList(String expression) throws Exception
    {
        List tokens = tokenize(expression);
        List out = new ArrayList();
        Parser p = new Parser(tokens, out);
        while (!p.atEnd())
        {
            if (p.accept(";"))
                continue;
            p.orExpr();
            out.add(new Op(Op.END, null, 0, false));
            if (!p.atEnd() && !p.accept(";"))
                throw new Exception("unexpected " + p.peek() + " in condition: " + expression);
        }
        return out.toArray();
    }

    /** The names used in the condition, in order, one entry per occurrence. */
    public String[] parse(String expression) throws Exception
    {
        List names = new ArrayList();
        for (Iterator it = tokenize(expression).iterator(); it.hasNext();)
        {
            Token t = (Token) it.next();
            if (t.type == Token.NAME)
                names.add(t.text);
        }
        return (String[]) names.toArray(new String[0]);
    }

    /** Runs a compiled condition; the value of its last statement (a Boolean for a condition). */
    public Object executeByCResult(Object[] ops) throws Exception
    {
        List stack = new ArrayList();
        Object result = null;
        for (int i = 0; i < ops.length; i++)
        {
            Op op = (Op) ops[i];
            switch (op.kind)
            {
                case Op.CONST:
                    stack.add(op.value);
                    break;
                case Op.VAR:
                    stack.add(getVariableValue((String) op.value));
                    break;
                case Op.NOT:
                    stack.add(Boolean.valueOf(!truth(pop(stack))));
                    break;
                case Op.NEG:
                {
                    BigDecimal n = number(pop(stack));
                    stack.add(n == null ? null : n.negate());
                    break;
                }
                case Op.ISNULL:
                {
                    Object v = pop(stack);
                    stack.add(Boolean.valueOf((v == null || "".equals(v)) != op.negated));
                    break;
                }
                case Op.LIKE:
                {
                    Object pattern = pop(stack);
                    Object v = pop(stack);
                    boolean m = v != null && pattern != null && like(v.toString(), pattern.toString());
                    stack.add(Boolean.valueOf(m != op.negated));
                    break;
                }
                case Op.IN:
                {
                    List items = new ArrayList();
                    for (int k = 0; k < op.count; k++)
                        items.add(0, pop(stack));
                    Object v = pop(stack);
                    boolean found = false;
                    List flat = new ArrayList();
                    for (int k = 0; k < items.size(); k++)
                        expand(items.get(k), flat);
                    for (int k = 0; k < flat.size() && !found; k++)
                        found = v != null && flat.get(k) != null && compare(v, flat.get(k)) == 0;
                    stack.add(Boolean.valueOf(found != op.negated));
                    break;
                }
                case Op.BINARY:
                {
                    Object b = pop(stack);
                    Object a = pop(stack);
                    stack.add(binary((String) op.value, a, b));
                    break;
                }
                case Op.END:
                    result = stack.isEmpty() ? null : pop(stack);
                    stack.clear();
                    break;
                default:
                    throw new Exception("unknown step " + op);
            }
        }
        if (!stack.isEmpty())
            result = pop(stack);
        return result;
    }

    private static Object pop(List stack) throws Exception
    {
        if (stack.isEmpty())
            throw new Exception("condition is incomplete");
        return stack.remove(stack.size() - 1);
    }

    private static boolean truth(Object v) throws Exception
    {
        if (v instanceof Boolean)
            return ((Boolean) v).booleanValue();
        if (v == null)
            return false;
        throw new Exception("not a boolean: " + v);
    }

    private static Object binary(String op, Object a, Object b) throws Exception
    {
        if (op.equals("AND"))
            return Boolean.valueOf(truth(a) && truth(b));
        if (op.equals("OR"))
            return Boolean.valueOf(truth(a) || truth(b));
        if (op.equals("||"))
            return (a == null ? "" : str(a)) + (b == null ? "" : str(b));
        if (op.equals("+") || op.equals("-") || op.equals("*") || op.equals("/"))
        {
            BigDecimal x = number(a), y = number(b);
            if (x == null || y == null)
            {
                if (op.equals("+") && (a instanceof String || b instanceof String))
                    return (a == null ? "" : str(a)) + (b == null ? "" : str(b));
                if (a == null || b == null)
                    return null;
                throw new Exception("not a number: " + (x == null ? a : b));
            }
            if (op.equals("+"))
                return x.add(y);
            if (op.equals("-"))
                return x.subtract(y);
            if (op.equals("*"))
                return x.multiply(y);
            return x.divide(y, 10, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        }
        if (op.equals("=") || op.equals("!="))
        {
            boolean eq = (a == null || b == null) ? a == b : compare(a, b) == 0;
            return Boolean.valueOf(op.equals("=") == eq);
        }
        if (a == null || b == null)
            return Boolean.FALSE;
        int c = compare(a, b);
        if (op.equals("<"))
            return Boolean.valueOf(c < 0);
        if (op.equals("<="))
            return Boolean.valueOf(c <= 0);
        if (op.equals(">"))
            return Boolean.valueOf(c > 0);
        if (op.equals(">="))
            return Boolean.valueOf(c >= 0);
        throw new Exception("unknown operator " + op);
    }

    private static int compare(Object a, Object b)
    {
        if (a instanceof Boolean || b instanceof Boolean)
            return str(a).equalsIgnoreCase(str(b)) ? 0 : str(a).compareTo(str(b));
        BigDecimal x = number(a), y = number(b);
        if (x != null && y != null)
            return x.compareTo(y);
        if (a instanceof java.util.Date || b instanceof java.util.Date)
        {
            try
            {
                return DataType.getAsDateTime(a).compareTo(DataType.getAsDateTime(b));
            }
            catch (RuntimeException e)
            {
                // not both dates: compare as text below
            }
        }
        return str(a).compareTo(str(b));
    }

    private static String str(Object v)
    {
        return v instanceof java.util.Date ? DataType.getAsString(DataType.getAsDateTime(v)) : String.valueOf(v);
    }

    private static BigDecimal number(Object v)
    {
        if (v instanceof BigDecimal)
            return (BigDecimal) v;
        if (v instanceof Number)
            return new BigDecimal(v.toString());
        if (v instanceof String)
        {
            String s = ((String) v).trim();
            if (s.length() == 0)
                return null;
            try
            {
                return new BigDecimal(s);
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        return null;
    }

    private static void expand(Object item, List out)
    {
        if (item instanceof Collection)
        {
            for (Iterator it = ((Collection) item).iterator(); it.hasNext();)
                expand(it.next(), out);
        }
        else if (item != null && item.getClass().isArray())
        {
            for (int i = 0; i < java.lang.reflect.Array.getLength(item); i++)
                expand(java.lang.reflect.Array.get(item, i), out);
        }
        else if (item instanceof String && ((String) item).indexOf(',') >= 0)
        {
            String[] parts = ((String) item).split(",");
            for (int i = 0; i < parts.length; i++)
            {
                String p = parts[i].trim();
                if (p.length() > 1 && p.charAt(0) == '\'' && p.charAt(p.length() - 1) == '\'')
                    p = p.substring(1, p.length() - 1);
                out.add(p);
            }
        }
        else
            out.add(item);
    }

    private static boolean like(String value, String pattern)
    {
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++)
        {
            char c = pattern.charAt(i);
            if (c == '%')
                re.append(".*");
            else if (c == '_')
                re.append('.');
            else
                re.append(Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(re.toString(), Pattern.DOTALL).matcher(value).matches();
    }

    // ------------------------------------------------------------------ tokens

    static final class Token
    {
        static final int NAME = 0, NUMBER = 1, STRING = 2, SYMBOL = 3, KEYWORD = 4;

        final int type;

        final String text;

        Token(int type, String text)
        {
            this.type = type;
            this.text = text;
        }

        public String toString()
        {
            return text;
        }
    }

    private static final String[] KEYWORDS = {"AND", "OR", "NOT", "IN", "LIKE", "IS", "NULL", "TRUE", "FALSE"};

    private static boolean nameChar(char c)
    {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.' || c == '#';
    }

    static List tokenize(String s) throws Exception
    {
        List tokens = new ArrayList();
        if (s == null)
            return tokens;
        int i = 0, n = s.length();
        while (i < n)
        {
            char c = s.charAt(i);
            if (Character.isWhitespace(c))
            {
                i++;
            }
            else if (c == '\'' || c == '"')
            {
                StringBuilder sb = new StringBuilder();
                int j = i + 1;
                while (true)
                {
                    if (j >= n)
                        throw new Exception("unterminated string in condition: " + s);
                    char d = s.charAt(j);
                    if (d == c)
                    {
                        if (j + 1 < n && s.charAt(j + 1) == c)
                        {
                            sb.append(c);
                            j += 2;
                            continue;
                        }
                        break;
                    }
                    sb.append(d);
                    j++;
                }
                tokens.add(new Token(Token.STRING, sb.toString()));
                i = j + 1;
            }
            else if (Character.isDigit(c))
            {
                int j = i;
                while (j < n && (Character.isDigit(s.charAt(j)) || s.charAt(j) == '.'))
                    j++;
                tokens.add(new Token(Token.NUMBER, s.substring(i, j)));
                i = j;
            }
            else if (nameChar(c))
            {
                int j = i;
                while (j < n && nameChar(s.charAt(j)))
                    j++;
                String word = s.substring(i, j);
                String upper = word.toUpperCase();
                boolean keyword = false;
                for (int k = 0; k < KEYWORDS.length; k++)
                    keyword |= KEYWORDS[k].equals(upper);
                tokens.add(keyword ? new Token(Token.KEYWORD, upper) : new Token(Token.NAME, word));
                i = j;
            }
            else
            {
                String two = i + 1 < n ? s.substring(i, i + 2) : "";
                if (two.equals("==") || two.equals("!=") || two.equals("<>") || two.equals("<=") || two.equals(">=")
                    || two.equals("&&") || two.equals("||"))
                {
                    tokens.add(new Token(Token.SYMBOL, two));
                    i += 2;
                }
                else if ("=<>()!,;+-*/".indexOf(c) >= 0)
                {
                    tokens.add(new Token(Token.SYMBOL, String.valueOf(c)));
                    i++;
                }
                else
                    throw new Exception("unexpected character " + c + " in condition: " + s);
            }
        }
        return tokens;
    }

    // ------------------------------------------------------------------ parser

    private static final class Parser
    {
        private final List tokens;

        private final List out;

        private int pos = 0;

        Parser(List tokens, List out)
        {
            this.tokens = tokens;
            this.out = out;
        }

        boolean atEnd()
        {
            return pos >= tokens.size();
        }

        Token peek()
        {
            return atEnd() ? null : (Token) tokens.get(pos);
        }

        /** Takes the next token if it is this symbol or keyword. */
        boolean accept(String text)
        {
            Token t = peek();
            if (t != null && (t.type == Token.SYMBOL || t.type == Token.KEYWORD) && t.text.equals(text))
            {
                pos++;
                return true;
            }
            return false;
        }

        private boolean acceptAhead(String first, String second)
        {
            if (pos + 1 < tokens.size())
            {
                Token a = (Token) tokens.get(pos), b = (Token) tokens.get(pos + 1);
                if (a.type == Token.KEYWORD && a.text.equals(first) && b.type == Token.KEYWORD && b.text.equals(second))
                {
                    pos += 2;
                    return true;
                }
            }
            return false;
        }

        void expect(String text) throws Exception
        {
            if (!accept(text))
                throw new Exception("expected " + text + " but found " + (atEnd() ? "the end" : peek().text));
        }

        void orExpr() throws Exception
        {
            andExpr();
            while (accept("OR"))
            {
                andExpr();
                out.add(new Op(Op.BINARY, "OR", 0, false));
            }
        }

        void andExpr() throws Exception
        {
            notExpr();
            while (accept("AND") || accept("&&"))
            {
                notExpr();
                out.add(new Op(Op.BINARY, "AND", 0, false));
            }
        }

        void notExpr() throws Exception
        {
            if (accept("NOT") || accept("!"))
            {
                notExpr();
                out.add(new Op(Op.NOT, null, 0, false));
                return;
            }
            comparison();
        }

        void comparison() throws Exception
        {
            sum();
            Token t = peek();
            if (t == null)
                return;
            if (t.type == Token.SYMBOL && (t.text.equals("=") || t.text.equals("==") || t.text.equals("!=") || t.text.equals("<>")
                || t.text.equals("<") || t.text.equals("<=") || t.text.equals(">") || t.text.equals(">=")))
            {
                pos++;
                sum();
                String op = t.text.equals("==") ? "=" : t.text.equals("<>") ? "!=" : t.text;
                out.add(new Op(Op.BINARY, op, 0, false));
            }
            else if (accept("IN") || acceptAhead("NOT", "IN"))
            {
                boolean negated = ((Token) tokens.get(pos - 2)).text.equals("NOT");
                expect("(");
                int count = 0;
                if (!accept(")"))
                {
                    do
                    {
                        sum();
                        count++;
                    }
                    while (accept(","));
                    expect(")");
                }
                out.add(new Op(Op.IN, null, count, negated));
            }
            else if (accept("LIKE") || acceptAhead("NOT", "LIKE"))
            {
                boolean negated = ((Token) tokens.get(pos - 2)).text.equals("NOT");
                sum();
                out.add(new Op(Op.LIKE, null, 0, negated));
            }
            else if (accept("IS"))
            {
                boolean negated = accept("NOT");
                expect("NULL");
                out.add(new Op(Op.ISNULL, null, 0, negated));
            }
        }

        void sum() throws Exception
        {
            product();
            while (true)
            {
                Token t = peek();
                if (t != null && t.type == Token.SYMBOL && (t.text.equals("+") || t.text.equals("-") || t.text.equals("||")))
                {
                    pos++;
                    product();
                    out.add(new Op(Op.BINARY, t.text, 0, false));
                }
                else
                    return;
            }
        }

        void product() throws Exception
        {
            unary();
            while (true)
            {
                Token t = peek();
                if (t != null && t.type == Token.SYMBOL && (t.text.equals("*") || t.text.equals("/")))
                {
                    pos++;
                    unary();
                    out.add(new Op(Op.BINARY, t.text, 0, false));
                }
                else
                    return;
            }
        }

        void unary() throws Exception
        {
            if (accept("-"))
            {
                unary();
                out.add(new Op(Op.NEG, null, 0, false));
                return;
            }
            if (accept("("))
            {
                orExpr();
                expect(")");
                return;
            }
            Token t = peek();
            if (t == null)
                throw new Exception("condition ends too early");
            pos++;
            if (t.type == Token.NUMBER)
                out.add(new Op(Op.CONST, new BigDecimal(t.text), 0, false));
            else if (t.type == Token.STRING)
                out.add(new Op(Op.CONST, t.text, 0, false));
            else if (t.type == Token.NAME)
                out.add(new Op(Op.VAR, t.text, 0, false));
            else if (t.type == Token.KEYWORD && t.text.equals("TRUE"))
                out.add(new Op(Op.CONST, Boolean.TRUE, 0, false));
            else if (t.type == Token.KEYWORD && t.text.equals("FALSE"))
                out.add(new Op(Op.CONST, Boolean.FALSE, 0, false));
            else if (t.type == Token.KEYWORD && t.text.equals("NULL"))
                out.add(new Op(Op.CONST, null, 0, false));
            else
                throw new Exception("unexpected " + t.text + " in condition");
        }
    }
}
