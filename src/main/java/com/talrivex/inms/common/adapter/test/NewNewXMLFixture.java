/*
 * Loads a fixed XML test configuration with JDOM and exposes selected elements of it as public
 * fields for tests to read. setUp parses the file, then walks from the root to the first
 * dataSource, its rawdata children, and the mapping target's attributes, storing each element in a
 * field. tearDown clears most of those references. The no-argument constructor runs setUp at once,
 * while the one-argument constructor leaves every field null until setUp is called.
 */
package com.talrivex.inms.common.adapter.test;

import java.io.File;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 创建测试配置文件的测试夹具</br>
 * 请保证该测试数据文件的正确性
*/

public class NewNewXMLFixture
    {
    /**
     * The path is relative, so it is resolved against the process working directory; tests must
     * run from the directory that holds conf.
     */
    private static final String XML_CONFIG_FILE = "conf/test-newnew.xml";

    Document m_doc = null;

    public Element m_dataCollection = null;

    public Element m_dataSource_1 = null;

    public Element m_rawdata = null;

    public Element m_rawDataType1 = null;

    public Element m_rawDataType2 = null;

    public Element m_rawDataType3 = null;

    public Element m_rawDataType4 = null;

    public Element m_rawDataType5 = null;

    public Element m_functions = null;

    public Element m_mapping = null;

    public Element m_target_1 = null;

    public Element m_class_1 = null;

    public Element m_ds_1 = null;

    public Element m_attributes_1 = null;

    public Element m_intProp = null;

    public Element m_stringProp = null;

    public Element m_floatProp = null;

    public Element m_subBean = null;

    public Element m_listProp = null;

    /**
     * Default constructor; loads the fixture from the configuration file.
     */
    public NewNewXMLFixture()
        {
        setUp();
        }

    /**
     * Creates the fixture without loading the configuration file.
     */
    public NewNewXMLFixture(Object none)
        {

        }

    public void setUp()
        {
        SAXBuilder builder = new SAXBuilder();
        try
            {
            m_doc = builder.build(new File(XML_CONFIG_FILE));
            m_dataCollection = m_doc.getRootElement();
            List l = m_dataCollection.getChildren("dataSource");
            // Only the first dataSource is used; if there is none, get(0) throws and the catch
            // below ends the process.
            m_dataSource_1 = (Element) l.get(0);
            m_rawdata = m_dataSource_1.getChild("rawdata");

            // The five raw data types are taken by position in document order, so rawdata must
            // have at least five child elements, whatever their names.
            m_rawDataType1 = (Element) m_rawdata.getChildren().get(0);
            m_rawDataType2 = (Element) m_rawdata.getChildren().get(1);
            m_rawDataType3 = (Element) m_rawdata.getChildren().get(2);
            m_rawDataType4 = (Element) m_rawdata.getChildren().get(3);
            m_rawDataType5 = (Element) m_rawdata.getChildren().get(4);
            
            m_functions = m_dataCollection.getChild("functions");
            m_mapping = m_dataCollection.getChild("mapping");
            // getChild returns null for a missing element, so a missing mapping or target makes
            // the next call throw NullPointerException, which also ends the process.
            m_target_1 = m_mapping.getChild("target");
            m_class_1 = m_target_1.getChild("class");
            m_attributes_1 = m_target_1.getChild("attributes");
            m_intProp = m_attributes_1.getChild("intProp");
            m_floatProp = m_attributes_1.getChild("floatProp");
            m_stringProp = m_attributes_1.getChild("stringProp");
            m_subBean = m_attributes_1.getChild("subBean");
            m_listProp = m_attributes_1.getChild("listProp");

            }
        catch (Exception e)
            {
            e.printStackTrace();
            // Any load failure stops the whole JVM with status 1 rather than failing a single
            // test.
            System.exit(1);
            }
        }

    public void tearDown()
        {
        m_dataCollection = null;
        m_dataSource_1 = null;
        m_rawdata = null;
        m_rawDataType1 = null;
        m_rawDataType2 = null;
        m_rawDataType3 = null;
        m_rawDataType4 = null;
        m_rawDataType5 = null;
        m_mapping = null;
        m_intProp = null;
        m_stringProp = null;
        m_floatProp = null;
        m_subBean = null;
        }

    }
