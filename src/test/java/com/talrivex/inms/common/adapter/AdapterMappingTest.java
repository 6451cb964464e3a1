/*
 * Tests that a profile-configured adapter maps raw records into TargetBean and rejects bad
 * profiles at config with the right exception. It also checks that translators apply or fail the
 * mapping, and that broken data sources are dropped. Each test builds a fresh NewNewXMLFixture,
 * may edit one of its elements, and configures a TestCollector from the fixture's dataCollection
 * element. Records come from generateRawDataValue("target") and go through dataArrived, whose
 * mapped objects reach sendOut, where TestCollector keeps them.
 */
package com.talrivex.inms.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talrivex.inms.common.adapter.example.TargetBean;
import com.talrivex.inms.common.adapter.test.NewNewXMLFixture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

public class AdapterMappingTest
{
    /**
     * The collection methods do nothing, because the tests push records through dataArrived
     * directly. sendOut keeps names and targets in call order, so index 0 is the first mapped
     * target.
     */
    static class TestCollector extends BaseAdapter
    {
        List<String> m_names = new ArrayList<String>();

        List<Object> m_targets = new ArrayList<Object>();

        public void startCollect()
        {
        }

        public void stopCollect()
        {
        }

        public void collect()
        {
        }

        public void sendOut(String targetName, Object target)
        {
            m_names.add(targetName);
            m_targets.add(target);
        }
    }

    /**
     * Any exception from config propagates to the caller, which assertConfigFails relies on.
     */
    private static TestCollector configured(NewNewXMLFixture fixture) throws Exception
    {
        TestCollector collector = new TestCollector();
        collector.config(fixture.m_dataCollection);
        return collector;
    }

    /**
     * Arguments must alternate name and value, starting with a String name.
     */
    private static void fill(RawDataValue value, Object... namesAndValues)
    {
        for(int i = 0; i < namesAndValues.length; i += 2)
            value.put((String)namesAndValues[i], namesAndValues[i + 1]);
    }

    /**
     * Builds one record with fixed alarmId 7, device router-a and load 0.25, all given as text;
     * only severity and port vary between tests.
     */
    private static RawDataValue record(TestCollector collector, String severity, String port)
    {
        RawDataValue value = collector.generateRawDataValue("target");
        fill(value, "alarmId", "7", "severity", severity, "device", "router-a", "port", port, "load", "0.25");
        return value;
    }

    @Test
    public void mapsEachRecordIntoTheTargetBean() throws Exception
    {
        TestCollector collector = configured(new NewNewXMLFixture());
        RawDataValue value = record(collector, "1", "8080");
        // append adds a second record whose alarmId is an Integer rather than text. first rewinds
        // the cursor, so mapping starts at record one.
        value.append();
        fill(value, "alarmId", Integer.valueOf(8), "severity", "3", "device", "switch-b", "port", "22", "load", "0.5");
        value.first();

        collector.dataArrived(value);

        // Two records still give a single sendOut call. dynListProp gathers alarmId from both
        // records as [7, 8], while stringProp "router-a:8080" comes from the first record.
        assertEquals(Arrays.asList("target"), collector.m_names);
        TargetBean bean = (TargetBean)collector.m_targets.get(0);
        assertEquals(4, bean.getIntProp());
        // 25.0 is the load 0.25 times 100.
        assertEquals(25.0f, bean.getFloatProp(), 0.0f);
        assertEquals("router-a:8080", bean.getStringProp());
        assertEquals(7L, bean.getSubBean().getId());
        assertEquals("router-a", bean.getSubBean().getDevice());
        assertEquals(Arrays.asList(7, 8081), bean.getListProp());
        // Map equality compares boxed values, so the mapping must yield Integer 8080 and Double
        // 0.25; a Long or Float would not be equal.
        assertEquals(Collections.singletonMap("port", 8080), bean.getMapProp());
        assertEquals(Collections.singletonMap("load", 0.25), bean.getTableProp());
        assertEquals(Arrays.asList(7, 8), bean.getDynListProp());
    }

    /**
     * fail throws AssertionError, which is not an Exception, so an accepted profile is not
     * swallowed here. Comparing getClass with equals also makes a subclass of the expected
     * exception fail.
     */
    private static void assertConfigFails(NewNewXMLFixture fixture, Class<? extends Exception> expected)
    {
        try
        {
            configured(fixture);
            fail("config accepted an invalid profile, expected " + expected.getSimpleName());
        }
        catch(Exception e)
        {
            assertEquals(expected, e.getClass());
        }
    }

    @Test
    public void configRejectsInvalidMappingRules()
    {
        // Each case breaks one element of a fresh fixture: an expression that does not parse, an
        // unknown type name, a function that is not defined, and a ds that names no data source.
        NewNewXMLFixture unmatched = new NewNewXMLFixture();
        unmatched.m_stringProp.setText("$device + 1");
        assertConfigFails(unmatched, InvalidMappingRuleException.class);

        NewNewXMLFixture unsupportedType = new NewNewXMLFixture();
        unsupportedType.m_intProp.setAttribute("type", "colour");
        assertConfigFails(unsupportedType, InvalidMappingRuleException.class);

        NewNewXMLFixture undefinedFunction = new NewNewXMLFixture();
        undefinedFunction.m_floatProp.setAttribute("functions", "median");
        assertConfigFails(undefinedFunction, InvalidMappingRuleException.class);

        NewNewXMLFixture unknownSource = new NewNewXMLFixture();
        unknownSource.m_target_1.getChild("ds").setText("nosuch");
        assertConfigFails(unknownSource, InvalidMappingRuleException.class);
    }

    @Test
    public void configRejectsInvalidCustomFunctions()
    {
        // A className that cannot be loaded and a function entry without a name are both
        // custom-function errors, not mapping-rule errors.
        NewNewXMLFixture unknownClass = new NewNewXMLFixture();
        unknownClass.m_functions.getChild("function").getChild("className").setText("no.such.Function");
        assertConfigFails(unknownClass, InvalidCustomFunctionException.class);

        NewNewXMLFixture noName = new NewNewXMLFixture();
        noName.m_functions.getChild("function").removeChild("name");
        assertConfigFails(noName, InvalidCustomFunctionException.class);
    }

    @Test
    public void translatorsMapRawValuesOrFailTheMapping() throws Exception
    {
        NewNewXMLFixture fixture = new NewNewXMLFixture();
        fixture.m_intProp.setText("$port@level$");
        TestCollector collector = configured(fixture);
        collector.dataArrived(record(collector, "2", "8080"));
        assertEquals(8080, ((TargetBean)collector.m_targets.get(0)).getIntProp());

        fixture = new NewNewXMLFixture();
        // 41 = 4 * 10 + 1, so the translator level turns severity 1 into 4 while the untranslated
        // $severity$ adds 1.
        fixture.m_intProp.setText("$severity@level$ * 10 + $severity$");
        collector = configured(fixture);
        collector.dataArrived(record(collector, "1", "8080"));
        assertEquals(41, ((TargetBean)collector.m_targets.get(0)).getIntProp());

        // With the default fixture, severity 9 has no rule, so dataArrived throws
        // IllegalArgumentException before sendOut is reached and m_targets stays empty.
        collector = configured(new NewNewXMLFixture());
        try
        {
            collector.dataArrived(record(collector, "9", "8080"));
            fail("severity 9 has no rule in translator level");
        }
        catch(IllegalArgumentException expected)
        {
            assertEquals(0, collector.m_targets.size());
        }
    }

    @Test
    public void invalidDataSourcesAreLeftOut() throws Exception
    {
        NewNewXMLFixture fixture = new NewNewXMLFixture();
        // This adds three malformed sources: one whose rawdata has only a noLocation child, one
        // without rawdata, and one without a name. config must still succeed. The named ones are
        // left out, while the fixture's alarm source survives.
        Element broken = new Element("dataSource").setAttribute("name", "broken");
        broken.addContent(new Element("parameter"));
        broken.addContent(new Element("rawdata").addContent(new Element("noLocation")));
        fixture.m_dataCollection.addContent(broken);
        Element noRawData = new Element("dataSource").setAttribute("name", "noRawData");
        fixture.m_dataCollection.addContent(noRawData.addContent(new Element("parameter")));
        Element noName = new Element("dataSource").addContent(new Element("parameter"));
        fixture.m_dataCollection.addContent(noName.addContent(new Element("rawdata")));

        TestCollector collector = configured(fixture);

        assertNull(collector.getRawDataSource("broken"));
        assertNull(collector.getRawDataSource("noRawData"));
        assertNotNull(collector.getRawDataSource("alarm"));
    }
}
