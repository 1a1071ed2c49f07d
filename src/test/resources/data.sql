INSERT INTO moneda VALUES ('01', '$', 'Pesos'), ('02', 'U$S', 'Dolares');
INSERT INTO cuenta VALUES ('11010001', '01'), ('11020001', '02');
INSERT INTO tipo_doc VALUES ('CH', 'Cheque'), ('EF', 'Efectivo');
