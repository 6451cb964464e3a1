/*
 * Produces one attribute value by evaluating a formula with the JEP expression parser. The
 * constructor reads the type attribute and resolves the names in the optional functions attribute
 * through the adapter. It also rewrites each $name$ or $name@translator$ token in the element text
 * into a JEP variable name, recording one VarNameAndTranslatorPair per token in m_rawDatas. Each
 * generate call assigns variables from the RawDataValue, parses the expression on the first call
 * or after a JEP error, evaluates it, and converts the result with RawDataTypes.transform. The JEP
 * instance and its variables belong to the object, so successive calls share that state.
 */
package com.talrivex.inms.common.adapter;

import com.talrivex.inms.common.adapter.util.RawDataTypes;
import com.talrivex.utility.exp.BooleanValueFunction;
import com.talrivex.utility.exp.ByteValueFunction;
import com.talrivex.utility.exp.DoubleValueFunction;
import com.talrivex.utility.exp.FloatValueFunction;
import com.talrivex.utility.exp.IntValueFunction;
import com.talrivex.utility.exp.LongValueFunction;
import com.talrivex.utility.exp.ShortValueFunction;
import com.talrivex.utility.exp.StringValueFunction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.FactoryConfigurationError;

import org.jdom.Element;
import org.nfunk.jep.JEP;
import org.nfunk.jep.function.PostfixMathCommandI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * xml配置示例：
 * <pre>
 * &lt;target name="" kind="MONO"&gt;FORMULA&lt;/target&gt; 
 * </pre>
 */
public class MonoTarget extends BaseTarget implements Target
{
    /**
     * 无参构造函数，初始化JEP和Logger
     */
    public MonoTarget()
    {
        initLogger();
        // Registers the type-conversion functions, so any formula can call int(...), double(...),
        // string(...) and the like.
        initJEP();
    }

    /**
     * 根据xml配置创建MonoTarget，解析类型、自定义函数及表达式
     */
    public MonoTarget(Element xmlProfile, BaseAdapter adapter)
            throws InvalidMappingRuleException,
            InvalidExpressionException
    {
        // this() creates the logger and the JEP instance before any logging or function
        // registration below.
        this();
        // These asserts are checked only when assertions are enabled. Otherwise a null xmlProfile
        // fails at getName below.
        assert (null != xmlProfile):"parameter xmlProfile should not be null!";
        assert (null != adapter):"parameter adapter should not be null";
        // Must be set before getFunctionList and extractRawData, which both look names up through
        // the adapter.
        m_adapter = adapter;
        m_name = xmlProfile.getName();
        //parse type
        m_logger.debug("parsing mapping rule for "+ m_name);
        // Without a type attribute, TargetFactory.DEFAULT_TARGET_TYPE is used.
        m_type = RawDataTypes.getTypeCode(xmlProfile.getAttributeValue("type", TargetFactory.DEFAULT_TARGET_TYPE));
        //parse functions
        String functionList = xmlProfile.getAttributeValue("functions");
        // Without a functions attribute, m_functions stays null and parseExpression registers only
        // the standard functions.
        if(null != functionList)
        {
            m_functions = getFunctionList(functionList);
        }
        //parse expression
        String expression = xmlProfile.getTextTrim();
        // A target whose text is empty or only whitespace is rejected, since there is nothing to
        // evaluate.
        if(null == expression || 0 == expression.length())
        {
            throw new InvalidMappingRuleException(
                    "no expression found in mapping rule for attribute "
                            + m_name);
        }
        m_logger.debug("orginal expression of attribute "+ m_name+":"+ expression);
        // Tokens are rewritten to bare variable names. For example, "$A@t1$ * 2" becomes "A_0 * 2",
        // and the pair (A, translator t1 of A) is recorded.
        m_expression = extractRawData(expression);
        m_logger
                .debug("expression after extractRawData() of attribute "+ m_name+":"+ m_expression);
    }
    
	@Override
	public Object generate(RawDataValue value) throws InvalidExpressionException
	{
		// 处理value
        assign(value);
        // 解析表达式
        if(true == firstEvaluation || m_jep.hasError())
        {
            // assign has already run, so every variable named by the expression is in JEP when it
            // is parsed. Parsing repeats only while JEP reports an error.
            parseExpression();
        }
        // 计算表达式
        Object result = evaluate();
        if(null != result)
            m_logger.debug("generate a attribute [type:"+ result.getClass().getName()+",value:"+ result+"]");
        else
            m_logger.debug("generate a null attribute");
        // The JEP result, possibly null, is converted to the declared type code m_type.
        return RawDataTypes.transform(result, m_type);

	}
	/**
	 * A null translator means the raw value is given to JEP unchanged. A translated value gets a
	 * JEP variable of its own, so $A$ and $A@t$ in one expression keep their own values.
	 */
	class VarNameAndTranslatorPair
    {
        String m_name = null;
        Translator m_translator = null;
        String m_varName = null;

        public VarNameAndTranslatorPair(String name, Translator translator)
        {
            m_name = name;
            m_translator = translator;
            // m_rawDatas.size() is read before this pair is added, so the suffix is the token's
            // position. With "$A@t$ + $B@u$", A becomes A_0 and B becomes B_1. Untranslated tokens
            // use the bare name, so repeated $A$ tokens share one variable.
            m_varName = null == translator ? name : name + "_" + m_rawDatas.size();
        }
    }

    /**
     * 表达式
     */
    private String m_expression = null;

    /**
     * 表达式内的$xxx$list
     */
    private List<VarNameAndTranslatorPair> m_rawDatas = new LinkedList<VarNameAndTranslatorPair>();
    /**
     * 属性类型
     */
    private int m_type;
    /**
     * JEP
     */
    private JEP m_jep = new JEP();
    /**
     * Logger
     */
    private Logger m_logger = null;
    /**
     * 初始化Logger
     */
    private void initLogger() throws FactoryConfigurationError
    {
        m_logger = LoggerFactory.getLogger(MonoTarget.class.getName());
    }
    /**
     * 向JEP中加入系统预定义的类型转换函数
     */
    private void initJEP()
    {
        //以下为cattsoft包内函数
        m_jep.addFunction("int", new IntValueFunction());
        m_jep.addFunction("byte", new ByteValueFunction());
        m_jep.addFunction("short", new ShortValueFunction());
        m_jep.addFunction("long", new LongValueFunction());
        m_jep.addFunction("float", new FloatValueFunction());
        m_jep.addFunction("double", new DoubleValueFunction());
        m_jep.addFunction("string", new StringValueFunction());
        m_jep.addFunction("boolean", new BooleanValueFunction());
    }
    /**
     * 标识是否是第一次计算表达式，
     * 如果是第一次计算，则需要调用parseExpression
     */
    private boolean firstEvaluation = true;
    /**
     * 自定义函数的列表
     */
    private List<CustomFunction> m_functions = null;
    /**
     * 从xml中解析自定义函数列表
     * @param funclist 函数列表，函数名之间用分号或空格分隔
     * @return 自定义函数列表
     */
    private List<CustomFunction> getFunctionList(String funclist) throws InvalidMappingRuleException
    {
        LinkedList<CustomFunction> funcs = new LinkedList<CustomFunction>();
        // Names may be separated by semicolons, spaces or both. "f1; f2" gives f1 and f2, with no
        // empty names.
        StringTokenizer st = new StringTokenizer(funclist,"; ");
        while(st.hasMoreTokens())
        {
            String name = st.nextToken().trim();
            // Any name the adapter does not know aborts construction with
            // InvalidMappingRuleException.
            CustomFunction cf = m_adapter.getFunction(name);          
            if(null != cf)
                funcs.add(cf);
            else
                throw new InvalidMappingRuleException("function "+name+ " has not been defined");
        }
        return funcs;
    }
    /**
     * 运行表达式，需要先调用parseExpression解析
     * @return 计算结果
     */
    private Object evaluate()
    {
        // Uses the tree from the last successful parse and the variable values from the latest
        // assign.
        return m_jep.getValueAsObject();
    }
    /**
     * 解析表达式
     * @throws InvalidExpressionException 解析表达式错误
     */
    private void parseExpression() throws InvalidExpressionException
    {
        // Each parse creates a fresh instance of every custom function's class and registers it
        // under the name that CustomFunction reports.
        if(null != m_functions)
        {
            Iterator<CustomFunction> it = m_functions.iterator();
            while(it.hasNext())
            {
                CustomFunction cf = it.next();
                try
                {
                    // If instantiation or the cast fails, the expression is rejected naming the
                    // function.
                    PostfixMathCommandI pmci = (PostfixMathCommandI)cf
                            .getFunctionClass().newInstance();
                    m_jep.addFunction(cf.getName(), pmci);
                }
                catch(InstantiationException ie)
                {//instantion error
                    throw new InvalidExpressionException("cannot register function "
                            + cf.getName() + ": " + ie);
                }
                catch(IllegalAccessException iae)
                {//access error
                    throw new InvalidExpressionException("cannot register function "
                            + cf.getName() + ": " + iae);
                }
                catch(ClassCastException cce)
                {//cast exception
                    throw new InvalidExpressionException("cannot register function "
                            + cf.getName() + ": " + cce);
                }
            }
        }
        // Standard functions are added on every parse, after the custom ones.
        m_jep.addStandardFunctions();
        m_jep.parseExpression(m_expression);
        // On a parse error, firstEvaluation stays true, so the next generate call parses again.
        if(m_jep.hasError())
        {
            m_logger.error(m_jep.getErrorInfo());
            throw new InvalidExpressionException(
                    "Error while evaluating the expression "
                            + m_expression + " using JEP");
        }
        // Cleared only after a successful parse, so later calls skip parsing while JEP reports no
        // error.
        firstEvaluation = false;
    }
    /**
     * 为表达式中的RawData对应的变量赋值。从value中取得对应变量的值，若定义了转换器，
     * 则转换成“转换后的值”，并填充至JEP的变量中去（详见JEP的api）
     * @param value 原始数据的值
     * @throws IllegalArgumentException 转换器不能取得转换后的值
     */
    private void assign(RawDataValue value)
            throws RuntimeException
    {
        // Walks the tokens in expression order and sets every variable again on each call, so
        // values from the previous RawDataValue never remain.
        Iterator<VarNameAndTranslatorPair> it = m_rawDatas.iterator();
        while(it.hasNext())
        {
            VarNameAndTranslatorPair pair = it.next();
            if(null == pair.m_translator)
            {// no transalor defined
                // The raw value is passed unchanged under the raw data's own name, even when it is
                // null.
                m_jep.addVariable(pair.m_name,value.get(pair.m_name));
            }
            else
            {
                Object objValue = pair.m_translator.translate(value.get(pair.m_name));
                if(null == objValue)
                {                                        
                    // A value missing from the translator's table aborts this generate call,
                    // because MapTranslator.translate returns null for unmatched keys.
                    throw new IllegalArgumentException(
                            "cannot get new value of " + pair.m_name+
                            "[old value:"+value.get(pair.m_name)+"]"
                            );
                }
                m_logger.debug("setting variable " + pair.m_name + " to "
                        + objValue);
                // Stored under the pair's own variable, such as A_0, not under the raw name.
                m_jep.addVariable(pair.m_varName, objValue);
            }
        }
    }
    /**
     * 将表达式中原始数据及值转换器的名字抽取出来，并存放到m_rawDatas中
     * @param expression 原始表达式
     * @return 经过抽取后的表达式
     */
    private String extractRawData(String expression)
            throws InvalidExpressionException
    {
        // Worked example: "$A$ + $B@t$ * 2" copies A, then " + ", then B's pair variable B_1, then
        // " * 2", giving "A + B_1 * 2".
        StringBuffer sb = new StringBuffer();
        int idxOfPreceeding$ = 0;
        int idxOfEnding$ = -1;
        int indexOfAt = 0;
        String rawDataName = null;
        String translatorName = null;
        for(;;)
        {
            // Searching starts just past the previous closing $. idxOfEnding$ starts at -1, so the
            // first search starts at 0.
            idxOfPreceeding$ = expression.indexOf('$',idxOfEnding$+1);
            if(-1 == idxOfPreceeding$)
            {//no $
                break;
            }
            else
            {//find $
                // Copies the literal text between the previous token and this one.
                sb.append(expression.substring(idxOfEnding$+1,idxOfPreceeding$));
                //find another $ as ending
                idxOfEnding$ = expression.indexOf('$',idxOfPreceeding$+1);
                if(-1 == idxOfEnding$)
                {//not found
                    // An unmatched $ rejects the whole expression.
                    throw new InvalidExpressionException("$ cannot mate!");
                }
                else 
                {//found
                    indexOfAt = expression.indexOf('@',idxOfPreceeding$+1);
                    // An @ after the closing $ belongs to a later token, so this token has no
                    // translator.
                    if(indexOfAt > idxOfEnding$ || -1 == indexOfAt)
                    {
                        rawDataName = expression.substring(
                                idxOfPreceeding$ + 1,
                                idxOfEnding$);
                        // Untranslated names are not checked against the adapter here.
                        m_rawDatas.add(new VarNameAndTranslatorPair(rawDataName,null));
                    }
                    else
                    {
                        rawDataName = expression.substring(
                                idxOfPreceeding$ + 1, indexOfAt);
                        translatorName = expression.substring(
                                indexOfAt + 1, idxOfEnding$);
                        m_logger.debug("RAWDATANAME:"+rawDataName);
                        m_logger.debug("TRANSLATORNAME:"+translatorName);
                        Translator translator = null;
                        try
                        {
                            // An unknown raw data fails the expression. If the translator name is
                            // unknown, translator stays null and the raw value is used untranslated.
                            RawData rawData = m_adapter.getRawData(rawDataName);
                            if(null == rawData)
                            {
                                throw new InvalidExpressionException("raw data " + rawDataName + " not found");
                            }
                            translator = rawData.getTranslator(translatorName);
                        }
                        catch(RawDataSourceNotFoundException rdsnfe)
                        {
                            throw new InvalidExpressionException(rdsnfe.getMessage());
                        }                  
                        VarNameAndTranslatorPair pair = new VarNameAndTranslatorPair(rawDataName,translator);
                        m_rawDatas.add(pair);
                        // The token is replaced by the pair's variable name, so translated and
                        // untranslated uses of A stay separate.
                        rawDataName = pair.m_varName;

                    }

                    // $A$ becomes variable A; $A@t$ becomes its pair's own variable, e.g. A_0.
                    sb.append(rawDataName);
                }
            }
        }
        //append the rest
        sb.append(expression.substring(idxOfEnding$+1));
        // After the loop, idxOfEnding$ is the last closing $, or -1 when there were no tokens, in
        // which case the whole expression was appended unchanged.
        m_logger.debug("expression after extract:" + sb.toString());
        return sb.toString();
    }
}
