/*
 * Builds an AudioConfig from XML with a SAX handler. Module elements become named AudioModules,
 * nested function elements add AudioFunctions made by the factory, type elements set single config
 * values, and a token element sets the token. Each parse starts from a new AudioConfig, so
 * settings the file does not name keep their field defaults and the built-in modules of
 * AudioAdapter are absent. Errors, including malformed numbers, propagate to the caller.
 */
package audio;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <b>Description:</b> XML 配置文件解析
 */
public abstract class XmlConfigParser {

    /**
     * Public and not final, so other code can change them; the handler reads their current values
     * while parsing.
     */
    public static String moduleTag = "module";
    public static String functionTag = "function";
    public static String typeTag = "type";
    public static String tokenTag = "token";
    public static String nameAttr = "name";
    public static String valueAttr = "value";
    public static String idAttr = "id";

    /**
     * parse InputStream
     * @param configInputStream Input Stream
     * @return
     *  {@link AudioConfig}
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws SAXException
     */
    public static AudioConfig parse(InputStream configInputStream) throws IOException, ParserConfigurationException, SAXException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Namespace awareness makes the parser fill localName, which the handler compares with the
        // tag names; with it off, localName may be empty and no element would match.
        spf.setNamespaceAware(true);
        SAXParser parse = spf.newSAXParser();
        // the config file needs no external entities
        try {
            parse.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
            parse.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // the parser does not support these features
        }
        ConfigHandler sh = new ConfigHandler();
        parse.parse(configInputStream, sh);
        // Returns the config created in startDocument and filled by the handler callbacks.
        return sh.getConfig();
    }

    private static class ConfigHandler extends DefaultHandler {

        /**
         * The module currently open; it is set on a module start tag and cleared when that module
         * closes.
         */
        AudioModule device = null;
        AudioConfig config = null;
        public AudioConfig getConfig() {
            return config;
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            // Closing tags are matched with endsWith, while opening tags use equals. When a module
            // closes, the module built since its start tag is stored under its name, replacing any
            // earlier module with that name.
            if (localName.endsWith(XmlConfigParser.moduleTag)) {
                config.addModule(device);
                device = null;
            }
            super.endElement(uri, localName, qName);
        }

        @Override
        public void startDocument() throws SAXException {
            /** 指定创建的容器 */
            config = new AudioConfig();
            super.startDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            if (localName.equals(XmlConfigParser.moduleTag)) {
                String name = attributes.getValue(XmlConfigParser.nameAttr);
                device = new AudioModule(name);
            } else if (localName.equals(XmlConfigParser.functionTag)) {
                String name = attributes.getValue(XmlConfigParser.nameAttr);
                String stringValue = attributes.getValue(XmlConfigParser.valueAttr);
                // A missing or non-numeric value attribute makes parseInt throw
                // NumberFormatException, which aborts the whole parse.
                int value = Integer.parseInt(stringValue);
                // create never returns null, so every function element adds the instance from the
                // second create call; a function element outside any module finds device null and
                // throws.
                if(AudioFunctionFactory.create(name, value) != null) {
                    device.addFunction(AudioFunctionFactory.create(name, value));
                }
            } else if (localName.equals(XmlConfigParser.typeTag)) {
                String name = attributes.getValue(XmlConfigParser.nameAttr);
                String value = attributes.getValue(XmlConfigParser.valueAttr);
                // Unknown names fall through to the default and are ignored, while a missing name
                // attribute is null and the switch throws NullPointerException. For example,
                // name="streamType" value="3" sets the stream type to 3.
                switch (name) {
                    case "alarmType":
                        config.setAlarmType(Integer.parseInt(value));
                        break;
                    case "alarmInterval":
                        config.setAlarmInterval(Integer.parseInt(value));
                        break;
                    case "ringStreamType":
                        config.setRingStreamType(Integer.parseInt(value));
                        break;
                    case "recordSourceType":
                        config.setRecordSourceType(Integer.parseInt(value));
                        break;
                    case "streamType":
                        config.setStreamType(Integer.parseInt(value));
                        break;
                    // samplingRates and equalizer are stored as given, without parsing.
                    case "samplingRates":
                        config.setSamplingRates(value);
                        break;
                    case "equalizer":
                        config.setEqualizer(value);
                        break;
                    case "ecTailMs":
                        config.setEcTailMs(Integer.parseInt(value));
                        break;
                    case "enableAgc":
                        config.setEnableAgc(Integer.parseInt(value));
                        break;
                    case "usePipeline":
                        // Boolean.parseBoolean yields true only for "true" in any letter case; any
                        // other text, including "1", gives false.
                        config.setUsePipeline(Boolean.parseBoolean(value));
                        break;
                    case "useWebRtcAec":
                        config.setUseWebRtcAec(Integer.parseInt(value));
                        break;
                    case "useBluetoothScoRecord":
                        config.setUseBluetoothScoRecord(Integer.parseInt(value));
                        break;
                    default:
                        break;
                }
            } else if (localName.equals(XmlConfigParser.tokenTag)) {
                String value = attributes.getValue(XmlConfigParser.idAttr);
                // The token number comes from the id attribute, not from value.
                int id = Integer.parseInt(value);
                config.setToken(id);
            }
            super.startElement(uri, localName, qName, attributes);
        }
    }
}
