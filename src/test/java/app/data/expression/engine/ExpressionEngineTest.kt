/*
 * Builds expression trees by hand from node classes and evaluates them against a map holding one
 * JSON object under default_key. The tests pin down the engine's rules: number typing and
 * widening, and integer versus float division. They also cover null propagation through arithmetic
 * and comparison, loose truthiness in logic, and how variable paths reach into objects, arrays and
 * JSON strings.
 */
package app.data.expression.engine

import app.data.expression.engine.ast.Node
import app.data.expression.engine.ast.node.*
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpressionEngineTest {

    /**
     * Sets both operands on a binary node and returns it, so trees nest in one expression.
     */
    private fun <T : BinaryOperatorNode> op(node: T, left: Node, right: Node) = node.apply { setLeft(left); setRight(right) }
    private fun n(text: String) = NumberNode(text)
    private fun v(path: String) = VariableNode(path)
    private fun s(text: String) = StringNode(text)
    /**
     * Every evaluation sees the JSON under this single key; JSONObject accepts the unquoted keys
     * and single-quoted strings used below.
     */
    private fun data(json: String) = mapOf("default_key" to JSONObject(json))

    @Test
    fun evaluatesATreeAgainstJson() {
        // image_mode != 5 && image_mode != 15 ? 'visible' : 'gone'
        val tree = TernaryNode().apply {
            setCondition(op(AndNode(), op(NotEqualNode(), v("image_mode"), n("5")), op(NotEqualNode(), v("image_mode"), n("15"))))
            setTrueBranch(s("visible"))
            setFalseBranch(s("gone"))
        }
        assertEquals("visible", tree.evaluate(data("{image_mode: 3}")))
        assertEquals("gone", tree.evaluate(data("{image_mode: 15}")))
        // Printing drops all spaces and keeps string literals in single quotes.
        assertEquals("image_mode!=5&&image_mode!=15?'visible':'gone'", tree.toExpressionString())
        // A string plus a number concatenates: 'a' + 1 gives a1.
        assertEquals("a1", op(AddNode(), s("a"), n("1")).evaluate(data("{}")))
        // a.b[1].c reaches the second array element, giving 4, and 4 * 2 = 8 as an Integer.
        assertEquals(8, op(MultiplyNode(), v("a.b[1].c"), n("2")).evaluate(data("{a: {b: [{c: 1}, {c: 4}]}}")))
    }

    @Test
    fun arithmeticWidensAndDividesByKind() {
        val empty = data("{}")
        assertEquals(3L, op(AddNode(), n("1"), n("2")).evaluate(empty).let { (it as Number).toLong() })
        // Two small integers add to an Integer, not a Long.
        assertEquals(Integer::class.java, op(AddNode(), n("1"), n("2")).evaluate(empty)!!.javaClass)
        // A literal past Int range is a Long, so 1 + 5000000000 widens to the Long 5000000001.
        assertEquals(5000000001L, op(AddNode(), n("1"), n("5000000000")).evaluate(empty))
        // A decimal literal is a Float, so 1 + 1.5 is 2.5f.
        assertEquals(2.5f, op(AddNode(), n("1"), n("1.5")).evaluate(empty))
        // Integer division truncates: 7 / 2 is 3, while 7 / 2.0 gives 3.5f.
        assertEquals(3, op(DivideNode(), n("7"), n("2")).evaluate(empty))
        assertEquals(3.5f, op(DivideNode(), n("7"), n("2.0")).evaluate(empty))
        assertEquals(1, op(ModNode(), n("7"), n("3")).evaluate(empty))
        assertEquals(1.5f, op(ModNode(), n("7.5"), n("3")).evaluate(empty))
        assertEquals(-1, op(SubtractNode(), n("2"), n("3")).evaluate(empty))
        // Unlike 1.5, this literal beyond Float range yields a Double; the delta allows for
        // rounding.
        assertEquals(1e40, (op(MultiplyNode(), n("1.0e40"), n("1")).evaluate(empty) as Double), 1e30)
    }

    @Test
    fun comparisonsAndNulls() {
        val d = data("{a: null, count: '7', s: 'x'}")
        // A null or missing operand makes arithmetic and ordering comparisons return null rather
        // than throw.
        assertNull(op(AddNode(), v("a"), n("1")).evaluate(d))
        assertNull(op(LessThanNode(), v("missing"), n("1")).evaluate(d))
        // Equality treats null as a value: a null field equals the null keyword. Also, 1 equals
        // 1.0.
        assertEquals(true, op(EqualNode(), v("a"), KeywordNode("null")).evaluate(d))
        assertEquals(true, op(EqualNode(), n("1"), n("1.0")).evaluate(d))
        assertEquals(false, op(NotEqualNode(), s("x"), v("s")).evaluate(d))
        // The string '7' in count compares against the numbers 6 and 7 as the number 7 would.
        assertEquals(true, op(GreaterThanNode(), v("count"), n("6")).evaluate(d))
        assertEquals(true, op(LessEqualNode(), v("count"), n("7")).evaluate(d))
        assertEquals(false, op(GreaterEqualNode(), n("6.5"), n("7")).evaluate(d))
        assertEquals(true, op(LessThanNode(), n("1"), n("1.5")).evaluate(d))
        // Non-empty strings count as true, while 0 and empty strings count as false.
        assertTrue(op(OrNode(), KeywordNode("FALSE"), s("y")).evaluate(d) as Boolean)
        assertFalse(op(OrNode(), n("0"), s("")).evaluate(d) as Boolean)
        // A null condition makes the whole ternary null instead of picking a branch.
        assertNull(TernaryNode().apply { setCondition(v("a")); setTrueBranch(n("1")); setFalseBranch(n("2")) }.evaluate(d))
    }

    @Test
    fun variablePaths() {
        val d = data("{a: {b: '{\"c\": 5}'}, list: [1, 2], text: 'plain'}")
        // b holds a JSON string; the path parses it and reads c as 5.
        assertEquals(5, v("a.b.c").evaluate(d))
        assertEquals(2, v("list[1]").evaluate(d))
        // Out-of-range, non-numeric and non-array indexing each give null.
        assertNull(v("list[9]").evaluate(d))
        assertNull(v("list[x]").evaluate(d))
        assertNull(v("text[0]").evaluate(d))
        // A dot path past a plain string stops there and returns that string.
        assertEquals("plain", v("text.more").evaluate(d))
        // Without the default_key entry, any path is null.
        assertNull(v("a.b").evaluate(emptyMap()))
        // Keywords print in upper case.
        assertEquals("NULL", KeywordNode("null").toExpressionString())
    }
}
